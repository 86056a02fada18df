/*
 * Makes an Android SparseArray Java-serializable. writeObject stores the entries as one array of
 * two-element {key, value} arrays, and readObject rebuilds the map from that array with append.
 */
package com.tencent.mv.common.collections;

import android.util.SparseArray;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableSparseArray<E> extends SparseArray<E> implements Serializable
{

    /**
     * Fixed serialVersionUID, so streams written earlier still deserialize as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 824056059663678000L;

    public SerializableSparseArray()
    {
        super();
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public SerializableSparseArray(int capacity)
    {
        super(capacity);
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        Object[] array = new Object[size()];
        for (int i = array.length - 1; i >= 0; --i)
        {
            // keyAt returns an int, which is boxed to Integer inside the Object[]; readObject
            // relies on that when it casts index 0 back to Integer.
            array[i] = new Object[] { keyAt(i), valueAt(i) };
        }
        out.writeObject(array);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        final Object[] array = (Object[]) in.readObject();
        for (int i = array.length - 1; i >= 0; --i)
        {
            Object[] keyAndValue = (Object[]) array[i];
            // The loop runs backward, so keys arrive in descending order. SparseArray.append falls
            // back to a normal put when a key is not larger than the last one, so the rebuilt
            // array is still sorted.
            append((Integer) keyAndValue[0], (E) keyAndValue[1]);
        }
    }

}
