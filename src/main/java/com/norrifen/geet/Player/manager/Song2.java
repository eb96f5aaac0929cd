/*
 * Holds one song's catalogue fields, all fixed at construction except the favourite flag, plus two
 * public fields that playback writes. getTotalTime prefers the measured length once one is known
 * and falls back to the text duration given to the constructor.
 */
package com.norrifen.geet.Player.manager;

public class Song2 {
    private int id;
    private int albumId;
    private String artist;
    private String title;
    private String path;
    private String displayName;
    private String durationText;
    private String coverPath;
    private String songId;
    private String genreId;
    private String categoryId;
    private String artistId;
    private boolean favourite;

    // written by PlayerManager while the song plays: position 0..1 and length in seconds
    public float progress;
    public int duration;

    public Song2(int id, int albumId, String artist, String title, String path, String displayName,
                 String duration, String coverPath, String songId, String genreId, String categoryId,
                 String artistId, boolean favourite) {
        this.id = id;
        this.albumId = albumId;
        this.artist = artist;
        this.title = title;
        this.path = path;
        this.displayName = displayName;
        // The constructor's duration argument is text and is kept apart from the numeric duration
        // field, which stays 0 until playback sets it.
        this.durationText = duration;
        this.coverPath = coverPath;
        this.songId = songId;
        this.genreId = genreId;
        this.categoryId = categoryId;
        this.artistId = artistId;
        this.favourite = favourite;
    }

    public int getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDuration() {
        return durationText;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Returns the cover path, the same value as getCoverPath.
     */
    public String getImageUrl() {
        return coverPath;
    }

    public String getSongId() {
        return songId;
    }

    public String getGenreId() {
        return genreId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getArtistId() {
        return artistId;
    }

    public boolean isFavorite() {
        return favourite;
    }

    public void setFavorite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * With duration 125 this gives "2:05": 125 / 60 is 2 minutes, and 125 % 60 is 5, padded to two
     * digits. Minutes are not carried into hours, so 3725 gives "62:05". While duration is 0 or
     * less, the constructor's text comes back unchanged, and that text may be null.
     */
    public String getTotalTime() {
        if (duration > 0) {
            return String.format("%d:%02d", duration / 60, duration % 60);
        }
        return durationText;
    }
}
