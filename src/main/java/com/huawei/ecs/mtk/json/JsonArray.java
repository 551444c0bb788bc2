package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;

/**
 * Json Array.
 *
 */
public class JsonArray extends JsonValue
{

    /**
     * Array elements.
     */
    private ArrayList<JsonValue> elements = new ArrayList<JsonValue>();


    /**
     * Add to tail of array.
     *
     * @param value : IN, JSON value.
     */
    public void add(JsonValue value)
    {
        elements.add(value);
    }

    /**
     * Get value at array index.
     *
     * @param index : IN, Index in array.
     * @return Json value.
     */
    public JsonValue at(int index)
    {
        // elements can be null after setElements(null). An index outside 0..size()-1 still throws
        // IndexOutOfBoundsException.
        return (elements == null) ? null : elements.get(index);
    }

    /**
     * Dump array to dumpper.
     *
     * @param d : IN, Dumper object.
     */
    @Override
    public void dump(Dumper d)
    {
        d.enter(JsonArray.class.getName());

        d.write("elements", elements);

        d.leave();
    }

    /**
     * Get array elements.
     *
     * @return Array elements.
     */
    public ArrayList<JsonValue> getElements()
    {
        return elements;
    }

    /**
     * Set elements array.
     *
     * @param v : IN, Elements.
     */
    public void setElements(ArrayList<JsonValue> v)
    {
        // The given list is stored itself, so later changes to it show here. After null, size() is
        // 0 and toString() gives null; add needs a list set first.
        elements = v;
    }

    /**
     * Get storage size for array.
     *
     * @return Array size(element count).
     */
    public int size()
    {
        return (elements == null) ? 0 : elements.size();
    }

    /**
     * Convert to string.
     *
     * @return Array string.
     */
    public String toString()
    {
        if (elements == null)
        {
            return Json.NULL_TAG;
        }

        StringBuilder r = new StringBuilder(64);

        r.append(Json.ARRAY_BEG_CHAR);
        int i = 0;

        for (JsonValue e : elements)
        {
            // The separator goes before every element but the first, giving [a,b,c] with no
            // trailing comma.
            if (i++ > 0)
            {
                r.append(Json.VALUE_SEP_CHAR);
            }

            // Null elements are written as the null tag.
            r.append(e != null ? e : Json.NULL_TAG);
        }

        r.append(Json.ARRAY_END_CHAR);

        return r.toString();
    }

}

// end of file
