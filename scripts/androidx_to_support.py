#!/usr/bin/env python3
"""Rewrites the androidx class names in the constant pools of the given .class files to their
support library 28 names, so that AARs built against AndroidX (ccp, pinview) run beside support 28."""
import struct, sys

NAMES = [(b"androidx/annotation/", b"android/support/annotation/"),
         (b"androidx/appcompat/", b"android/support/v7/"),
         (b"androidx/cardview/widget/", b"android/support/v7/widget/"),
         (b"androidx/recyclerview/widget/", b"android/support/v7/widget/"),
         (b"androidx/fragment/app/", b"android/support/v4/app/"),
         (b"androidx/core/", b"android/support/v4/")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack_from(">H", data, 8)[0]
    out, pos, index = bytearray(data[:10]), 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from(">H", data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


for path in sys.argv[1:]:
    with open(path, "rb") as f:
        data = f.read()
    with open(path, "wb") as f:
        f.write(rewrite(data))
