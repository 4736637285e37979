package app.parcel;

import android.os.Parcel;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

/**
 * Each field is written as a size int, a tag int, then the payload; the size counts all three.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelStreamImpl extends ParcelStream {
    public final SparseIntArray offsets = new SparseIntArray();
    public int pendingField = -1;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String sourceName;

    public int scanPosition;

    public ParcelStreamImpl(Parcel parcel, int startPosition, int endPosition, String sourceName) {
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.scanPosition = startPosition;
        this.sourceName = sourceName;
    }

    @Override
    public boolean seekField(int tag) {
        // Scans forward only from scanPosition, so fields must be read in written order; a miss
        // leaves scanPosition at the end, and every later seek also misses.
        int offset = -1;
        while (this.scanPosition < endPosition) {
            this.parcel.setDataPosition(scanPosition);
            int fieldSize = this.parcel.readInt();
            int fieldTag = this.parcel.readInt();
            // Example: a header at 100 with a 4-byte int payload ends at 112, giving size 12, so
            // the next header is read at 112.
            this.scanPosition += fieldSize;
            if (fieldTag == tag) {
                offset = this.parcel.dataPosition();
                break;
            }
        }
        if (offset == -1) {
            return false;
        }
        this.parcel.setDataPosition(offset);
        return true;
    }

    @Override
    public void writeFieldHeader(int tag) {
        flush();

        pendingField = tag;
        offsets.put(tag, parcel.dataPosition());
        // This size slot stays 0 until the next header or a flush patches it.
        parcel.writeInt(0);
        parcel.writeInt(tag);
    }

    @Override
    public void flush() {
        // pendingField starts at -1, so a flush before any header writes nothing.
        if (pendingField >= 0) {
            int offset = offsets.get(pendingField);
            int curPos = this.parcel.dataPosition();
            this.parcel.setDataPosition(offset);
            this.parcel.writeInt(curPos - offset);
            this.parcel.setDataPosition(curPos);
        }
    }
}
