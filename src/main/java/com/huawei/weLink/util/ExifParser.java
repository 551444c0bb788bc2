/*
 * Reads the orientation value from image metadata held in a byte array. parse finds a four-byte
 * marker and reads the byte-order mark six bytes past it. It then reads the first IFD's entry
 * count and walks its 12-byte entries. parse sets byteOrder and entryCount, which
 * readUnsignedShort and readIfdEntries rely on, so those helpers only make sense after it.
 * getOrientation returns the last value found, 0 if none. parseExif wraps parse and turns
 * out-of-range reads on truncated data into false.
 */
package com.huawei.weLink.util;

import com.huawei.ecs.mtk.log.LogUI;

public class ExifParser {
    /**
     * 0 for little-endian and 1 for big-endian, as readUnsignedShort interprets it.
     */
    private int byteOrder = 0;
    private int entryCount = 0;
    private final byte[] exifMarker = {69, 120, 105, 102};
    private int orientation = 0;

    public int getOrientation() {
        return this.orientation;
    }

    public boolean parse(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        int length = data.length;
        // Stopping four bytes early keeps data[pos + 3] inside the array.
        int searchEnd = length - 4;
        int pos = 0;
        boolean found = false;
        int markerPos = 0;
        while (true) {
            if (pos >= searchEnd) {
                break;
            }
            byte[] marker = this.exifMarker;
            if (data[pos] == marker[0] && data[pos + 1] == marker[1] && data[pos + 2] == marker[2] && data[pos + 3] == marker[3]) {
                found = true;
                markerPos = pos;
                break;
            }
            pos++;
        }
        if (!found) {
            return false;
        }
        // "II" marks little-endian, "MM" big-endian data
        int tiffStart = markerPos + 6;
        if (data[tiffStart] == 73 && data[tiffStart + 1] == 73) {
            this.byteOrder = 0;
        } else {
            if (data[tiffStart] != 77 || data[tiffStart + 1] != 77) {
                return false;
            }
            this.byteOrder = 1;
        }
        // The count is read 8 bytes past the byte-order mark, just after the TIFF header's order,
        // magic and offset fields.
        int ifdStart = tiffStart + 2 + 6;
        this.entryCount = readUnsignedShort(data, ifdStart);
        // Returns true even when no orientation entry is present.
        return readIfdEntries(data, ifdStart + 2);
    }

    public boolean parseExif(byte[] data) {
        try {
            return parse(data);
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUI.e(e.toString());
            return false;
        }
    }

    /**
     * Combines two bytes in the current order. For example, big-endian bytes 0x01, 0x12 and
     * little-endian bytes 0x12, 0x01 both give 0x0112, which is 274.
     */
    private short readUnsignedShort(byte[] data, int offset) {
        int high;
        byte low;
        if (this.byteOrder == 1) {
            high = data[offset] << 8;
            low = data[offset + 1];
        } else {
            high = data[offset + 1] << 8;
            low = data[offset];
        }
        return (short) ((low & 255) | high);
    }

    // Scans the 12-byte IFD entries for the orientation tag (274)
    private boolean readIfdEntries(byte[] data, int offset) {
        for (int i = 0; i < this.entryCount; i++) {
            int entry = (i * 12) + offset;
            if (readUnsignedShort(data, entry) == 274) {
                // An entry's value field starts 8 bytes in, and a short value sits in its first
                // two bytes. A later matching entry overwrites an earlier one.
                this.orientation = readUnsignedShort(data, entry + 8);
            }
        }
        return true;
    }
}
