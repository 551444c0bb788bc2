package com.huawei.weLink.util;

import com.huawei.ecs.mtk.log.LogUI;

public class ExifParser {
    private int byteOrder = 0;
    private int entryCount = 0;
    private final byte[] exifMarker = {69, 120, 105, 102};
    private int orientation = 0;

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Finds the first four-byte marker and reads the byte order from the TIFF header after it. It
     * assumes IFD0 starts right after that 8-byte header.
     */
    public boolean parse(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return false;
        }
        int length = bArr.length;
        // Stopping four bytes early keeps bArr[i2 + 3] inside the array.
        int i = length - 4;
        int i2 = 0;
        boolean z = false;
        int i3 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            byte[] bArr2 = this.exifMarker;
            if (bArr[i2] == bArr2[0] && bArr[i2 + 1] == bArr2[1] && bArr[i2 + 2] == bArr2[2] && bArr[i2 + 3] == bArr2[3]) {
                z = true;
                i3 = i2;
                break;
            }
            i2++;
        }
        if (!z) {
            return false;
        }
        // "II" marks little-endian, "MM" big-endian data
        int i4 = i3 + 6;
        if (bArr[i4] == 73 && bArr[i4 + 1] == 73) {
            this.byteOrder = 0;
        } else {
            if (bArr[i4] != 77 || bArr[i4 + 1] != 77) {
                return false;
            }
            this.byteOrder = 1;
        }
        // Skips the 2 order bytes, the 2-byte magic number and the 4-byte IFD0 offset.
        int i5 = i4 + 2 + 6;
        this.entryCount = readUnsignedShort(bArr, i5);
        return readIfdEntries(bArr, i5 + 2);
    }

    public boolean parseExif(byte[] bArr) {
        try {
            // parse does no bounds checks past the marker, so truncated data surfaces as this
            // exception and is reported as false.
            return parse(bArr);
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUI.e(e.toString());
            return false;
        }
    }

    private short readUnsignedShort(byte[] bArr, int i) {
        int i2;
        byte b;
        if (this.byteOrder == 1) {
            // The cast to short discards the sign-extended high bits. For example, MM bytes 0x01
            // 0x12 give 274.
            i2 = bArr[i] << 8;
            b = bArr[i + 1];
        } else {
            i2 = bArr[i + 1] << 8;
            b = bArr[i];
        }
        return (short) ((b & 255) | i2);
    }

    // Scans the 12-byte IFD entries for the orientation tag (274)
    private boolean readIfdEntries(byte[] bArr, int i) {
        for (int i2 = 0; i2 < this.entryCount; i2++) {
            int i3 = (i2 * 12) + i;
            if (readUnsignedShort(bArr, i3) == 274) {
                // The value field starts 8 bytes into the entry, after the tag, type and count. If
                // the tag repeats, the last match wins.
                this.orientation = readUnsignedShort(bArr, i3 + 8);
            }
        }
        return true;
    }
}
