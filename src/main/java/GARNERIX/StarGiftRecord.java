/*
 * Holds one star-gift entry as a JCE struct: four ints at tags 0 to 3, two strings at tags 4 and
 * 5, and another int at tag 6. writeTo always writes the ints and writes a string only when it is
 * non-null. readFrom reads the same tags and keeps a field's current value when an int tag is
 * absent.
 */
package GARNERIX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarGiftRecord extends JceStruct
{

    public StarGiftRecord()
    {
        giftType = 0;
        upperLimit = 0;
        actionCount = 0;
        grandStars = 0;
        actionDate = "";
        copyWriter = "";
        buttonStatus = 0;
    }

    public StarGiftRecord(int giftType, int upperLimit, int actionCount, int grandStars, String actionDate, String copyWriter, int buttonStatus)
    {
        this.giftType = giftType;
        this.upperLimit = upperLimit;
        this.actionCount = actionCount;
        this.grandStars = grandStars;
        this.actionDate = actionDate;
        this.copyWriter = copyWriter;
        this.buttonStatus = buttonStatus;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The int fields go out even when they are 0, so the default constructor's zeros are sent
        // rather than omitted.
        jceoutputstream.write(giftType, 0);
        jceoutputstream.write(upperLimit, 1);
        jceoutputstream.write(actionCount, 2);
        jceoutputstream.write(grandStars, 3);
        if(actionDate != null)
            jceoutputstream.write(actionDate, 4);
        if(copyWriter != null)
            jceoutputstream.write(copyWriter, 5);
        jceoutputstream.write(buttonStatus, 6);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        giftType = jceinputstream.read(giftType, 0, false);
        upperLimit = jceinputstream.read(upperLimit, 1, false);
        actionCount = jceinputstream.read(actionCount, 2, false);
        grandStars = jceinputstream.read(grandStars, 3, false);
        // A string the sender left null arrives here as an absent tag, because writeTo skips null
        // strings at tags 4 and 5.
        actionDate = jceinputstream.readString(4, false);
        copyWriter = jceinputstream.readString(5, false);
        buttonStatus = jceinputstream.read(buttonStatus, 6, false);
    }

    public int giftType;
    public int upperLimit;
    public int actionCount;
    public int grandStars;
    public String actionDate;
    public String copyWriter;
    public int buttonStatus;
    static int cache_giftType;
    static int cache_buttonStatus;

    static 
    {
        cache_giftType = 0;
        cache_buttonStatus = 0;
    }
}
