package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mtk.util.Base64;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;
import com.huawei.ecs.mtk.xml.NodeBase;

import java.util.Collection;
import java.util.Iterator;

/**
 * JSON output stream<br>
 * 
 */

public class JsonOutStream implements Dumpable {
    /**
     * The value
     */
    private JsonValue value_;

    /**
     * The format style, the default is 0
     */
    private int format_;

    /**
     * The level of current write
     */
    private int level_;

    /**
     * Default constructor
     */
    public JsonOutStream() {
        this(null, 0, 0);
    }

    /**
     * Constructor
     * 
     * @param format {@link JsonOutStream#format_}
     * @param level the level of current write
     */
    public JsonOutStream(int format, int level) {
        this(null, format, level);
    }

    /**
     * Constructor
     * 
     * @param value the JSON value
     */
    public JsonOutStream(JsonValue value) {
        this(value, 0, 0);
    }

    /**
     * Constructor
     * 
     * @param value {@link JsonOutStream#value_}
     * @param format {@link JsonOutStream#format_}
     * @param level {@link JsonOutStream#level_}
     */
    public JsonOutStream(JsonValue value, int format, int level) {
        value_ = value;
        format_ = format;
        level_ = level;
    }

    /**
     * Any JsonCodecException is swallowed and null is returned, so sample output simply leaves out
     * a field whose placeholder cannot be built.
     */
    public static <T> T create(T o, Class<? extends T> cls) {
        try {
            return JsonInStream.create(o, cls);
        } catch (JsonCodecException e) {
            return null;
        }
    }

    /**
     * Add a JSON value to array. If current JSON value_ isn't the JSON array type, will be convert to JSON array.
     * 
     * @param value The JSON value to add
     */
    public void add(JsonValue value) {
        JsonArray array = array();
        array.add(value);
    }

    /**
     * Get the internal value as JSON array. If the internal value_ isn't the JSON array type, will be convert to JSON
     * array
     * 
     * @return The JSON array
     */
    public JsonArray array() {
        // Any current value that is not an array, including an object built by put(), is discarded
        // and replaced. Mixing add() and put() on one stream therefore keeps only the last kind.
        if (!(value_ instanceof JsonArray)) {
            value_ = new JsonArray();
        }
        return (JsonArray) value_;
    }

    /**
     * @param dumper {@link Dumper}
     */
    @Override
    public void dump(Dumper dumper) {
        dumper.enter(JsonOutStream.class.getName());
        dumper.write("value_", value_);
        dumper.leave();
    }

    /**
     * @return true if the log flag (0x10) is set in format_
     */
    public boolean dumpingLog() {
        // This tests bit 0x10 of format_; the bit controls masking in write(name, value, mask).
        return (format_ & 0x10) != 0;
    }

    /**
     * @return true if the sample flag (8) is set in format_
     */
    public boolean dumpingSample() {
        // This tests bit 8 of format_; the bit makes the named write methods substitute defaults
        // for nulls.
        return (format_ & 8) != 0;
    }

    /**
     * Encode the internal JSON value_
     * 
     * @param level The level of encode
     * @param format The format of encode
     * @return The encoded string
     * @see JsonValue#encode
     */
    public String encode(int level, int format) {
        // A value must have been set; with value_ null this throws NullPointerException, as do
        // toString() and the toFormmated methods.
        return value().encode(level, format);
    }

    /**
     * Get format
     * 
     * @return {@link JsonOutStream#format_}
     */
    public int format() {
        return format_;
    }

    /**
     * Get level_
     * 
     * @return {@link JsonOutStream#level_}
     */
    public int level() {
        return level_;
    }

    /**
     * Get internal value_ as JSON object. If the internal value_ isn't the JSON object type,
     * will be convert to JSON object
     * 
     * @return The JSON object
     */
    public JsonObject object() {
        // Any current value that is not an object, including an array built by add(), is discarded
        // and replaced with an empty object.
        if (!(value_ instanceof JsonObject)) {
            value_ = new JsonObject();
        }
        return (JsonObject) value_;
    }

    /**
     * @param name The field name of JSON value
     * @param value The JSON value to put
     */
    public void put(String name, JsonValue value) {
        JsonObject obj = object();
        obj.put(name, value);
    }

    /**
     * @return The formatted string
     * @see JsonValue#toFormatted
     */
    public String toFormmated() {
        return value().toFormatted();
    }

    /**
     * @return The sampled string
     * @see JsonValue#toFormattedSample
     */
    public String toFormmatedSample() {
        return value().toFormattedSample();
    }

    /**
     * Get string description of this value_
     * 
     * @return A string describing this value_ {@link JsonValue#toString}
     */
    @Override
    public String toString() {
        return value().toString();
    }

    /**
     * Set the JSON value. If the old JSON value_ has been set, it will be overwritten.
     * 
     * @param value The JSON value
     */
    public void value(JsonValue value) {
        value_ = value;
    }

    /**
     * @return Returns the internal JSON value_
     */
    public JsonValue value() {
        return value_;
    }

    // ---------------------------------------------------------
    public void enter(Object obj) {
    }

    public void leave() {
    }

    /**
     * In sample mode a null field is written with a default value, so every field appears.
     * Otherwise a null field is left out and nothing is put.
     */
    public void write(String name, Boolean value) {
        if (dumpingSample() && value == null) {
            value = false;
        }
        if (value != null) {
            put(name, new JsonBoolean(value));
        }
    }

    public void write(Boolean value) {
        JsonBoolean jbv = new JsonBoolean(value);
        this.value(jbv);
    }

    // ---------------------------------------------------------
    public void write(String name, Character value) {
        if (value == null && dumpingSample()) {
            value = ' ';
        }
        if (value != null) {
            put(name, new JsonString(value));
        }
    }

    public void write(Character value) {
        JsonString s = new JsonString(value);
        this.value(s);
    }

    // ---------------------------------------------------------
    public void write(String name, Byte value) {
        if (value == null && dumpingSample()) {
            value = 0;
        }
        if (value != null) {
            put(name, new JsonNumber(value));
        }
    }

    public void write(Byte value) {
        JsonNumber jnv = new JsonNumber(value);
        this.value(jnv);
    }

    // ---------------------------------------------------------
    public void write(String name, Short value) {
        if (dumpingSample() && value == null) {
            value = 0;
        }
        if (value != null) {
            put(name, new JsonNumber(value));
        }
    }

    public void write(Short value) {
        JsonNumber jnv = new JsonNumber(value);
        this.value(jnv);
    }

    // ---------------------------------------------------------
    public void write(String name, Integer value) {
        if (dumpingSample() && value == null) {
            value = 0;
        }
        if (value != null) {
            put(name, new JsonNumber(value));
        }
    }

    public void write(Integer value) {
        JsonNumber jnv = new JsonNumber(value);
        this.value(jnv);
    }

    // ---------------------------------------------------------
    public void write(String name, Long value) {
        if (value == null && dumpingSample()) {
            value = 0l;
        }
        if (value != null) {
            put(name, new JsonNumber(value));
        }
    }

    public void write(Long value) {
        JsonNumber jnv = new JsonNumber(value);
        this.value(jnv);
    }

    // ---------------------------------------------------------
    public void write(String name, String value) {
        if (value == null && dumpingSample()) {
            value = "";
        }
        if (value != null) {
            put(name, new JsonString(value));
        }
    }

    public void write(String value) {
        JsonString jsv = new JsonString(value);
        this.value(jsv);
    }

    public void write(String name, String value, boolean mask) {
        // Masking applies only when both mask and the log flag are set and the value is non-null.
        // The content is then replaced by a placeholder built from its length; in every other case
        // it is written as plain text.
        if (mask && dumpingLog() && value != null) {
            int len = Util.size(value);
            put(name, new JsonString(NodeBase.protectedString(len)));
        } else {
            write(name, value);
        }
    }

    // ---------------------------------------------------------
    public void write(String name, byte[] value) {
        if (value == null && dumpingSample()) {
            value = new byte[0];
        }
        if (value != null) {
            // Byte arrays are stored as a Base64 JSON string, never as a JSON array of numbers.
            String s = Base64.encode(value);
            put(name, new JsonString(s));
        }
    }

    public void write(String name, byte[] value, boolean mask) {
        // Same masking rule as for strings, with the length taken from the byte array.
        if (mask && dumpingLog() && value != null) {
            int len = Util.size(value);
            put(name, new JsonString(NodeBase.protectedString(len)));
        } else {
            write(name, value);
        }
    }

    public void write(byte[] value) {
        JsonString jsv = new JsonString(Base64.encode(value));
        this.value(jsv);
    }

    // ---------------------------------------------------------
    public <T extends JsonCodecInterface> void write(
            String name,
            T value,
            Class<? extends T> cls) {
        // Sample mode fills a null field with a created instance. If creation fails the result
        // stays null and the field is omitted.
        if (value == null && dumpingSample()) {
            value = create(value, cls);
        }

        if (value != null) {
            // The child stream inherits format_ and level_ so the sample and log flags also apply
            // to nested fields. The child's resulting value is then attached under name.
            JsonOutStream out = new JsonOutStream(format_, level_);
            out.write(value);
            put(name, out.value());
        }
    }

    // ---------------------------------------------------------
    public <T> void write(String name, Collection<T> values, Class<? extends T> cls) {
        if (values != null) {
            // The stream is seeded with an empty JsonArray so an empty collection still yields []
            // instead of a null value, because write(Collection) only calls add() once per
            // element.
            JsonOutStream out = new JsonOutStream(new JsonArray(), format_, level_);
            out.write(values);
            put(name, out.value());
        } else if (dumpingSample()) {
            JsonOutStream tmp = new JsonOutStream(format_, level_);
            // The cast to Object selects the generic write(T), which dispatches on runtime type.
            // If create() returned null, tmp.value() stays null and the sample array holds one
            // null element.
            tmp.write((Object) create(null, cls));

            JsonOutStream out = new JsonOutStream(new JsonArray(), format_, level_);
            out.add(tmp.value());
            put(name, out.value());
        }
    }

    public void write(JsonCodecInterface value) {
        if (value != null) {
            // The value writes its own fields into this stream, typically through put(), so this
            // stream's value becomes whatever the value builds.
            value.encode(this);
        }
    }

    // ---------------------------------------------------------
    public <T> void write(Collection<T> values) {
        if (values != null) {
            for (Iterator<T> it = values.iterator(); it.hasNext();) {
                T value = (T) it.next();
                // Each element is encoded into its own stream so that its put() or value() calls
                // cannot replace this stream's array. add() turns this stream's value into an
                // array if it is not one already.
                JsonOutStream out = new JsonOutStream(format_, level_);
                out.write(value);
                add(out.value());
            }
        }
    }

    // ---------------------------------------------------------
    public <T> void write(T value) {
        // A null value leaves value_ unchanged. A type not listed here throws RuntimeException, so
        // collections of unsupported element types fail at the first element.
        if (value != null) {
            if (value instanceof JsonCodecInterface) {
                write((JsonCodecInterface) value);
            } else if (value instanceof byte[]) {
                write((byte[]) value);
            } else if (value instanceof String) {
                write((String) value);
            } else if (value instanceof Long) {
                write((Long) value);
            } else if (value instanceof Integer) {
                write((Integer) value);
            } else if (value instanceof Short) {
                write((Short) value);
            } else if (value instanceof Byte) {
                write((Byte) value);
            } else if (value instanceof Character) {
                write((Character) value);
            } else if (value instanceof Boolean) {
                write((Boolean) value);
            } else {
                throw new RuntimeException("encoding unsupported type = "
                        + value.getClass().getName());
            }
        }
    }
}
