/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.norrifen.geet.Models;

public class SingleRow {

}
