package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.log.Logger;

/**
 * xml node base.
 * <p>
 * this class defines common functions for codec, reading and writing the value
 * of a node as typed objects.
 */
@SuppressWarnings("unchecked")
public abstract class NodeBase {

    // common utils
    //--------------------------------------------------------------------------
    /**
     * the protected string "********".
     * <p>
     * this string is used in place of a value which must not be shown.
     */
    public static final String PROTECTED_VALUE = "********";

    /**
     * create a new object of T.
     * @param <T>
     * @param obj - will return if not null.
     * @param type - the class to instantiate if "obj" is null; null is returned if "type" is null too.
     */
    public static <T> T createObject(final T obj, Class<? extends T> type) {
        // The given object wins over the type, so an existing instance can be passed in to be
        // filled in place. The type is used only when obj is null, and null comes back if both are
        // null.
        T result = obj;
        if (null == result && type != null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Every failure is
                // logged, not thrown, so callers must expect a null result when instantiation
                // fails.
                result = type.newInstance();
            } catch (InstantiationException e) {
                Logger.beginError().p(e).end();
            } catch (IllegalAccessException e) {
                Logger.beginError().p(e).end();
            } catch (Exception e) {
                Logger.beginError().p(e).end();
            }
        }
        return result;
    }

    /**
     * replace the real string by "********", at the length of the string.
     * <p>shorter lengths give that many '*', longer ones "********[count]".
     * @param count
     * @return
     */
    public static String protectedString(int count) {
        StringBuilder buf = new StringBuilder(12);
        // Counts below eight are masked with one '*' per character, so the length still shows. For
        // example, count 3 gives "***", and count 0 or less gives "".
        if (count < PROTECTED_VALUE.length()) {
            for (int i = 0; i < count; i++) {
                buf.append(PROTECTED_VALUE.charAt(0));
            }
        }
        else {
            // From eight up, the mask is fixed at eight '*' followed by the real count. For
            // example, count 20 gives "********[20]".
            buf.append(PROTECTED_VALUE).append('[').append(count).append(']');
        }
        return buf.toString();
    }


    // virtual user's methods
    //--------------------------------------------------------------------------
    public abstract String getValue();
    /**
     * Every typed read below parses the text from getValue, and every typed write ends in
     * setValue. These two methods therefore define how a node stores its value.
     */
    public abstract void setValue(String value);
    public abstract void clearValue();
    public abstract XmlCodecInterface read(XmlCodecInterface obj, Class<? extends XmlCodecInterface> cls);
    public abstract void write(final XmlCodecInterface obj);

    // dumping
    /**
     * dumping mode 1.
     */
    public static final int DUMP_SAMPLE = 1;

    /**
     * dumping mode 2.
     */
    public static final int DUMP_META = 2;

    /**
     * dumping mode 3.
     */
    public static final int DUMP_LOG = 3;

    /**
     * dumping mode(DUMP_SAMPLE/DUMP_META/DUMP_LOG).
     * default is 0, means real value.
     */
    private int dumping_;

    /**
     * dumping mode(DUMP_SAMPLE/DUMP_META/DUMP_LOG).
     * default is 0, means real value.
     */
    public int dumping() {
        // Zero means real values are written. The DUMP_* modes are the nonzero values.
        return dumping_;
    }

    /**
     * dumping mode(DUMP_SAMPLE/DUMP_META/DUMP_LOG).
     * default is 0, means real value.
     */
    public void dumping(int value) {
        // Any int is stored without a check. In this class only zero is treated specially, by
        // write(T) when it gets null.
        dumping_ = value;
    }

    /**utils
     * decode
     * encode
     */
    // ---------------------------------------------------------------------------------

    /**
     * read as boolean
     */
    public Boolean read(Boolean v) {
        // A missing or empty value returns v unchanged, so v works as the default. The same holds
        // for every typed read except String.
        return XML.read(getValue(), v);
    }

    /**
     * write from boolean
     */
    public void write(Boolean v) {
        // XML.write returns null for a null v, so setValue then receives null.
        setValue(XML.write(v));
    }

    /**
     * read as char
     */
    public Character read(Character v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from char
     */
    public void write(Character v) {
        setValue(XML.write(v));
    }

    /**
     * read as byte
     */
    public Byte read(Byte v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from byte
     */
    public void write(Byte v) {
        setValue(XML.write(v));
    }

    /**
     * read as short
     */
    public Short read(Short v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from short
     */
    public void write(Short v) {
        setValue(XML.write(v));
    }

    /**
     * read as int
     */
    public Integer read(Integer v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from int
     */
    public void write(Integer v) {
        setValue(XML.write(v));
    }

    /**
     * read as long
     */
    public Long read(Long v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from long
     */
    public void write(Long v) {
        setValue(XML.write(v));
    }

    /**
     * read as float
     */
    public Float read(Float v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from float
     */
    public void write(Float v) {
        setValue(XML.write(v));
    }

    /**
     * read as double
     */
    public Double read(Double v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from double
     */
    public void write(Double v) {
        setValue(XML.write(v));
    }

    /**
     * read as string
     */
    public String read(String v) {
        return XML.read(getValue(), v);
    }

    /**
     * write from string
     */
    public void write(String v) {
        // The string is stored exactly as given, with no escaping or CDATA wrapping.
        XML.write(v);
        setValue(v);
    }

    /**
     * read as byte array (base-64 encoding)
     */
    public byte[] read(byte[] v) {
        // The text is base-64 decoded. Empty or missing text returns v.
        return XML.read(getValue(), v);
    }

    /**
     * write from byte array (base-64 encoding)
     */
    public void write(byte[] v) {
        setValue(XML.write(v));
    }

    /**
     * read a typed object from this node.
     * @param <T>
     * @param type can be any of following type:
     * <pre>
     * 1. XmlCodecInterface/<br/>
     * 2. byte[]/<br/>
     * 3. string/<br/>
     * 4. double/<br/>
     * 5. float/<br/>
     * 6. long/<br/>
     * 7. int/<br/>
     * 8. short/<br/>
     * 9. byte/<br/>
     *10. char/<br/>
     *11. boolean<br/>
     *</pre>
     */
    public <T> T read(T v, Class<? extends T> type) {
        // XmlCodecInterface is matched with isAssignableFrom, so subclasses are accepted. All
        // other types must match exactly. A primitive class such as int.class reaches the
        // exception, and v must be an instance of the type or the cast fails.
        if (XmlCodecInterface.class.isAssignableFrom(type)) {
            return (T)read((XmlCodecInterface)v, (Class<XmlCodecInterface>)type);
        }
        else if (byte[].class == type) {
            return (T)read((byte[])v);
        }
        else if (String.class == type) {
            return (T)read((String)v);
        }
        else if (Double.class == type) {
            return (T)read((Double)v);
        }
        else if (Float.class == type) {
            return (T)read((Float)v);
        }
        else if (Long.class == type) {
            return (T)read((Long)v);
        }
        else if (Integer.class == type) {
            return (T)read((Integer)v);
        }
        else if (Short.class == type) {
            return (T)read((Short)v);
        }
        else if (Byte.class == type) {
            return (T)read((Byte)v);
        }
        else if (Character.class == type) {
            return (T)read((Character)v);
        }
        else if (Boolean.class == type) {
            return (T)read((Boolean)v);
        }
        // Unsupported types raise a RuntimeException, not XmlCodecException, so callers that catch
        // only the checked exception will not see it.
        throw new RuntimeException("decoding unsupported type = " + type.getName());
    }

    /**
     * write a typed object to this node; null clears the value unless dumping.
     * @param <T>
     * @param v can be any object of following type:
     * <pre>
     * 1. XmlCodecInterface/<br/>
     * 2. byte[]/<br/>
     * 3. string/<br/>
     * 4. double/<br/>
     * 5. float/<br/>
     * 6. long/<br/>
     * 7. int/<br/>
     * 8. short/<br/>
     * 9. byte/<br/>
     *10. char/<br/>
     *11. boolean<br/>
     *</pre>
     */
    public <T> void write(T v) {
        // A null value clears the node only in real-value mode (dumping 0). While dumping, the
        // existing value is left untouched.
        if (v == null) {
            if (dumping() == 0) {
                clearValue();
            }
            return;
        }
        else if (v instanceof XmlCodecInterface) {
            write((XmlCodecInterface)v);
        }
        else if (v instanceof byte[]) {
            write((byte[])v);
        } 
        else if (v instanceof String) {
            write((String)v);
        }
        else if (v instanceof Double) {
            write((Double)v);
        }
        else if (v instanceof Float) {
            write((Float)v);
        }
        else if (v instanceof Long) {
            write((Long)v);
        }
        else if (v instanceof Integer) {
            write((Integer)v);
        }
        else if (v instanceof Short) {
            write((Short)v);
        }
        else if (v instanceof Byte) {
            write((Byte)v);
        }
        else if (v instanceof Character) {
            write((Character)v);
        }
        else if (v instanceof Boolean) {
            write((Boolean)v);
        }
        else {
            // Anything outside the listed types fails here at run time, not at compile time.
            throw new RuntimeException("encoding unsupported type = " + v.getClass().getName());
        }
    }
}
