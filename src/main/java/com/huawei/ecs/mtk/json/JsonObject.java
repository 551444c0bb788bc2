package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Json Object.
 *
 */
public class JsonObject extends JsonValue
{
    /**
     * Reserved key. Refer to the class name.
     */
    public static final String CLASSKEY = "__class__";


    /**
     * Contain the childrens.
     */
    private Map<String, JsonValue> members = new TreeMap<String, JsonValue>();


    /**
     * Create object instance
     *
     * @return Class.
     */
    public Object createObject()
    {
        String key = getClassKey();
        if ( key == null ) return null;

        try
        {
            // The class key is stored without the package prefix, so "Foo" loads
            // com.huawei.ecs.mip.Foo. That class needs an accessible no-argument constructor.
            Class<?> cls = Class.forName( Json.addPrefix(key) );
            return cls.newInstance();
        }
        catch ( Exception e )
        {
            // Any failure, from an unknown class to an inaccessible constructor, is logged and
            // yields null.
            Logger.beginError().p(e).end();
            return null;
        }
    }
    
    /**
     * Dump object.
     *
     * @param d : IN, Dumper instance.
     */
    @Override
    public void dump(Dumper d)
    {
        d.enter(JsonObject.class.getName());

        d.write("members", members);

        d.leave();
    }

    /**
     * Get Entry set iterator.
     *
     * @return Entry iterator.
     */
    public Set<Map.Entry<String, JsonValue>> entries()
    {
        // With the default TreeMap, entries come in sorted key order, not insertion order.
        // "__class__" sorts after keys starting with an uppercase letter and before lowercase
        // ones.
        return members.entrySet();
    }

    /**
     * Get the named value.
     *
     * @param k : IN, Key.
     * @return Value.
     */
    public JsonValue get(String k)
    {
        return (members == null) ? null : members.get(k);
    }

    /**
     * Get Class Key. Reserved key!
     *
     * @return Class key.
     */
    public String getClassKey()
    {
        JsonValue v = get(CLASSKEY);
        // A __class__ member that is not a JsonString throws ClassCastException.
        return (v == null) ? null : ((JsonString) v).getValue();
    }

    /**
     * Get members.
     *
     * @return Members.
     */
    public Map<String, JsonValue> getMembers()
    {
        return members;
    }

    /**
     * Put KV.
     *
     * @param k : IN, Key.
     * @param v : IN, Value.
     */
    public void put(String k, JsonValue v)
    {
        // An existing key is overwritten. The default TreeMap rejects a null key with
        // NullPointerException.
        members.put(k, v);
    }

    /**
     * Set class Key. Reserved key!
     *
     * @param k : IN, Class key.
     */
    public void setClassKey(String k)
    {
        put(CLASSKEY, new JsonString(k));
    }

    /**
     * Set Members.
     *
     * @param m : IN, New Members.
     */
    public void setMembers(Map<String, JsonValue> m)
    {
        // The given map is used directly; its own iteration order then decides output order.
        members = m;
    }

    /**
     * Convert to string.
     *
     * @return String - JSON format.
     */
    @Override
    public String toString()
    {
        if (members == null)
        {
            return Json.NULL_TAG;
        }

        StringBuilder sb = new StringBuilder(64);

        // Format as JSON string.
        sb.append(Json.OBJECT_BEG_CHAR);
        int i = 0;

        for (Map.Entry<String, JsonValue> e : entries())
        {
            if (i++ > 0)
            {
                sb.append(Json.VALUE_SEP_CHAR);
            }

            // Keys go through JsonString.escape; each value relies on its own toString.
            sb.append(JsonString.escape(e.getKey()));
            sb.append(Json.NAME_TAG_CHAR);
            // Null values are written as the null tag.
            sb.append((e.getValue() != null) ? e.getValue() : Json.NULL_TAG);
        }

        sb.append(Json.OBJECT_END_CHAR);

        return sb.toString();
    }

}

// end of file
