package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Base64;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Json Reader.
 *
 */
public class JsonInStream implements Dumpable
{

    // Root element.
    private JsonValue value_;


    /**
     * Constructor with value.
     *
     * @param v : IN, value.
     */
    public JsonInStream(JsonValue v)
    {
        value_ = v;
    }

    /**
     * Constructor with json string.
     *
     * @param s : IN, JSON string.
     */
    public JsonInStream(String s)
    {
        // Exceptions from JsonParser.from propagate from this constructor; parse() is the variant
        // that catches them.
        value_ = JsonParser.from(s);
    }

    /**
     * Create instance.
     *
     * @param v : IN
     * @param c : IN
     * @param <T> : type cast.
     * @return The given instance, or a new one of the class.
     * @throws JsonCodecException : 
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(T v, Class<? extends T> c)
                    throws JsonCodecException
    {
        // A caller-supplied instance is reused, so decoding fills that object rather than a new
        // one.
        if (v != null)
        {
            return v;
        }

        try
        {
            // Class.newInstance needs an accessible no-argument constructor. Boxed numbers,
            // Character and Boolean have none and fall into the zero defaults below.
            return (c == null) ? null : c.newInstance();
        }
        // can't be instance
        catch (InstantiationException e)
        {
            // These zero values only select which read overload handles the type. Once a value is
            // present, each overload returns the parsed value and ignores this placeholder.
            if (c == Long.class)
            {
                return c.cast(new Long(0));
            }

            if (c == Integer.class)
            {
                return c.cast(new Integer(0));
            }

            if (c == Short.class)
            {
                return c.cast(new Short((short) 0));
            }

            if (c == Byte.class)
            {
                return c.cast(new Byte((byte) 0));
            }

            if (c == Character.class)
            {
                return c.cast(new Character('\0'));
            }

            if (c == Boolean.class)
            {
                return c.cast(new Boolean(false));
            }

            // Any other class without a usable no-argument constructor ends here.
            throw new JsonCodecException("creating unsupported type = " + c.getName());

        }
        catch (IllegalAccessException e)
        {
            throw new JsonCodecException(e.toString());
        }
    }

    /**
     * Parse json string.
     *
     * @param s : IN, Json string.
     * @return Json infomation.
     */
    public static JsonInStream parse(String s)
    {
        // Every exception, runtime ones included, is logged together with the input and turned
        // into null. Callers must check for null.
        try
        {
            return new JsonInStream(s);
        }
        catch (Exception e)
        {
            Logger.beginError().p(e).p("json = ").p(s).end();
            return null;
        }
    }

    /**
     * Get value as array.
     *
     * @return Json array.
     */
    public JsonArray array()
    {
        return (value_ instanceof JsonArray) ? (JsonArray) value_ : null;
    }

    /**
     * Create object instance
     *
     * @return Class.
     */
    public Object createObject()
    {
        // Only an object, or the first element of a non-empty array, yields an instance. Scalars
        // and empty arrays give null.
        if (value_ == null)     return null;
        if (value_ instanceof JsonObject)
        {
            return object().createObject();
        }

        if (value_ instanceof JsonArray)
        {
            JsonArray array = array();
            // The first element must be a JsonObject, or the cast throws ClassCastException.
            if (array.size() > 0) return ((JsonObject) array.at(0)).createObject();
        }

        return null;
    }

    /**
     * Dump object.
     *
     * @param d : IN, Dumper object.
     */
    @Override
    public void dump(Dumper d)
    {
        d.enter(JsonInStream.class.getName());

        d.write("value_", value_);

        d.leave();
    }

    /**
     * Get child value.
     *
     * @param name : IN, Variable key.
     * @return Child value.
     */
    public JsonValue get(String name)
    {
        JsonObject o = object();
        return (o == null) ? null : o.get(name);
    }

    /**
     * Value is null.
     *
     * @return null value.
     */
    public boolean is_null()
    {
        // This is true when there is no JsonValue at all, for example a missing key or a stream
        // built from null.
        return (value() == null);
    }

    /**
     * Get json object.
     *
     * @return Json object.
     */
    public JsonObject object()
    {
        return (value_ instanceof JsonObject) ? (JsonObject) value_ : null;
    }

    /**
     * Read object.
     *
     * @param o : IN, Json object.
     * @return Object.
     * @throws JsonCodecException :
     */

    public <T extends JsonCodecInterface> T read(T o)
                    throws JsonCodecException
    {
        // The target must be allocated beforehand; decode fills it from this stream.
        if (o == null)     throw new JsonCodecException("not allocated");

        o.decode(this);

        return o;
    }

    /**
     * Read the named boolean.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Boolean.
     * @throws JsonCodecException :
     */
    public Boolean read(String key, Boolean v)
                    throws JsonCodecException
    {
        // A missing key, or a root that is not an object, makes get return null, so the default v
        // comes back unchanged. The other keyed reads behave the same way.
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named character.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Character.
     * @throws JsonCodecException :
     */
    public Character read(String key, Character v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named byte.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Byte.
     * @throws JsonCodecException :
     */
    public Byte read(String key, Byte v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named short.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Short.
     * @throws JsonCodecException :
     */
    public Short read(String key, Short v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named integer.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Integer.
     * @throws JsonCodecException :
     */
    public Integer read(String key, Integer v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named long.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Long.
     * @throws JsonCodecException :
     */
    public Long read(String key, Long v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named string.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return String.
     * @throws JsonCodecException :
     */
    public String read(String key, String v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named bytes.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @return Bytes.
     * @throws JsonCodecException :
     */
    public byte[] read(String key, byte[] v)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v);
    }

    /**
     * Read the named value of the class.
     *
     * @param key : IN, Key.
     * @param v   : IN, Default value.
     * @param c   : IN, Class type.
     * @return Value.
     * @throws JsonCodecException :
     */
    public <T> T read(String key, T v, Class<? extends T> c)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v, c);
    }

    /**
     * Read the specified.
     *
     * @param key : IN, Key.
     * @param v   : IN, Collection.
     * @param c   : IN, Class type.
     * @return Collets.
     * @throws JsonCodecException :
     */
    public <T> Collection<T> read(String key, Collection<T> v, Class<? extends T> c)
                    throws JsonCodecException
    {
        return new JsonInStream(get(key)).read(v, c);
    }

    /**
     * Read JSON.
     *
     * @param v : IN, JSON value.
     * @return JSON.
     * @throws JsonCodecException :
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T v, Class<? extends T> c)
                    throws JsonCodecException
    {
        // The default is returned untouched only when no value is present.
        if (is_null())     return v;

        Object r, t = (Object) create(v, c);
        if (t != null)
        {
            // JsonCodecInterface is tested first, so codec classes always decode themselves, even
            // if they also match a later type.
            if (t instanceof JsonCodecInterface) r = read((JsonCodecInterface) t);
            else
            if (t instanceof byte[]) r = read((byte[]) t);
            else
            if (t instanceof String) r = read((String) t);
            else
            if (t instanceof Long) r = read((Long) t);
            else
            if (t instanceof Integer) r = read((Integer) t);
            else
            if (t instanceof Short) r = read((Short) t);
            else
            if (t instanceof Byte) r = read((Byte) t);
            else
            if (t instanceof Character) r = read((Character) t);
            else
            if (t instanceof Boolean) r = read((Boolean) t);
            else
            {
                // c must be non-null whenever a value is present and t is non-null, because this
                // message and the cast below both dereference it.
                throw new JsonCodecException("decoding unsupported type = " + c.getName());
            }

            return c.cast(r);
        }

        // This is reached only when v and c are both null.
        return (T) t;
    }

    /**
     * Read a collection. The given collection is cleared, or a new one created.
     *
     * @param v : IN, Collection.
     * @param c : IN, Element class type.
     * @return Collection.
     * @throws JsonCodecException :
     */
    @SuppressWarnings("unchecked")
    public <T> Collection<T> read(Collection<T> v, Class<? extends T> c)
                    throws JsonCodecException
    {
        // When no value is present, the caller's collection is returned as is, not cleared.
        if (is_null())     return v;

        if (v == null)
        {
            v = new ArrayList<T>();
        }
        else
        {
            // The clear happens before the array check, so a non-array value leaves v emptied when
            // the exception is thrown.
            v.clear();
        }

        JsonArray array = array();
        if (array == null)     throw new JsonCodecException("not array value");

        for (JsonValue e : array.getElements())
        {
            // Each element is decoded with a null default, so it becomes a fresh instance of c.
            // Null results are dropped, so the collection can be shorter than the array.
            Object o = new JsonInStream(e).read((Object) null, c);
            if (o != null)
            {
                v.add((T) o);
            }
        }

        return v;
    }

    /**
     * Read JSON bits.
     *
     * @param v : IN, JSON bits.
     * @return JSON bits.
     * @throws JsonCodecException :
     */
    public byte[] read(byte[] v)
                    throws JsonCodecException
    {
        if (is_null())     return v;

        if (!(value() instanceof JsonString)) throw new JsonCodecException("not bytes value");

        JsonString s = (JsonString) value();
        String base64 = s.getValue();

        // The string is Base64 text. A JsonString holding null gives a null array.
        return (base64 == null) ? null : Base64.decode(base64);
    }

    /**
     * Read boolean.
     *
     * @param v : IN, Boolean.
     * @return Boolean.
     * @throws JsonCodecException :
     */
    public Boolean read(Boolean v)
                    throws JsonCodecException
    {
        if (is_null())     return v;

        if (!(value() instanceof JsonBoolean))     throw new JsonCodecException("not boolean value");

        // The wrapped Boolean can itself be null, as after fromString("null").
        return ((JsonBoolean) value()).getValue();
    }

    /**
     * Read character.
     *
     * @param v : IN, character.
     * @return character.
     * @throws JsonCodecException :
     */
    public Character read(Character v)
                    throws JsonCodecException
    {
        if (is_null()) return v;

        if (!(value() instanceof JsonString))
        {
            throw new JsonCodecException("not char value");
        }

        String s = ((JsonString) value()).getValue();

        // An empty string gives null, not the default. Only the first character is used, so "abc"
        // reads as 'a'.
        if (s.length() < 1)
        {
            return null;
        }

        return s.charAt(0);
    }

    /**
     * Read byte.
     *
     * @param v : Byte.
     * @return Byte.
     * @throws JsonCodecException :
     */
    public Byte read(Byte v)
                    throws JsonCodecException
    {
        if (is_null())     return v;

        if (!(value() instanceof JsonNumber))
        {
            throw new JsonCodecException("not byte value");
        }

        String s = ((JsonNumber) value()).getValue();
        // Byte.valueOf accepts only integers in -128..127. "300" or "1.5" throw
        // NumberFormatException, not JsonCodecException.
        return (s == null) ? null : Byte.valueOf(s);
    }

    /**
     * Read short.
     *
     * @param v : IN, short.
     * @return short.
     * @throws JsonCodecException :
     */
    public Short read(Short v)
                    throws JsonCodecException
    {
        if ( is_null() )     return v;

        if (!(value() instanceof JsonNumber))
        {
            throw new JsonCodecException("not short value");
        }

        String s = ((JsonNumber) value()).getValue();
        // The range is -32768..32767; other text throws NumberFormatException.
        return (s == null) ? null : Short.valueOf(s);
    }

    /**
     * Read integer.
     *
     * @param v : IN, integer.
     * @return integer.
     * @throws JsonCodecException :
     */
    public Integer read(Integer v)
                    throws JsonCodecException
    {
        if ( is_null() )     return v;

        if (!(value() instanceof JsonNumber))
        {
            throw new JsonCodecException("not int value");
        }

        String s = ((JsonNumber) value()).getValue();
        // Integer.valueOf throws NumberFormatException for fractions, exponents or values outside
        // the int range.
        return (s == null) ? null : Integer.valueOf(s);
    }

    /**
     * Read long.
     *
     * @param v : IN, Long number.
     * @return Long number.
     * @throws JsonCodecException :
     */
    public Long read(Long v)
                    throws JsonCodecException
    {
        if (is_null())     return v;

        if (!(value() instanceof JsonNumber))
        {
            throw new JsonCodecException("not long value");
        }

        String s = ((JsonNumber) value()).getValue();
        // Long.valueOf has the same rule, with the long range.
        return (s == null) ? null : Long.valueOf(s);
    }

    /**
     * Read string.
     *
     * @param v : IN, String.
     * @return string.
     * @throws JsonCodecException  :
     */
    public String read(String v)
                    throws JsonCodecException
    {
        if (is_null())     return v;

        if (!(value() instanceof JsonString))     throw new JsonCodecException("not string value");

        return ((JsonString) value()).getValue();
    }

    /**
     * Get JSON value.
     *
     * @return JSON value.
     */
    public JsonValue value()
    {
        return value_;
    }

    /**
     * To string.
     *
     * @return Json string. JSON format.
     */
    public String toString()
    {
        // A value must be present here; a stream built from null has nothing to format.
        return value().toFormatted();
    }

    /**
     * Enter entry class.
     *
     * @param o : IN, Entry class.
     */
    public void enter(Object o)
    {
        // Do nothing.
    }

    /**
     * Leave entry class.
     */
    public void leave()
    {
        // Do nothing.
    }

}

// end of file.
