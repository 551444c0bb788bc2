package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PML;
import com.huawei.ecs.mtk.pml.PmlCodecInterface;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.PmlParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * Unit is a node in the tree-like pml structure, it could be a value node, or a
 * branch node which has subnodes. static Method:
 * <ul>
 * <li>{@link #create(Object, Class) create}, creating native value</li>
 * <li>{@link #fromList(String) fromList}, parsing from list</li>
 * <li>{@link #fromPml(String) fromPml}, parsing from pml</li>
 * <li>{@link #readKey(Object, String, Class)
 * readKey}, reading native key</li>
 * </ul>
 *
 * Main method:
 * <ul>
 * <li>{@link #add(Unit) add}, adding sub node.</li>
 * <li>{@link #at(String) at}, getting sub node, or create one.</li>
 * <li>{@link #get(String) get}, getting sub node.</li>
 * <li>{@link #name(String) name}, setting node name</li>
 * <li>{@link #read(Object, Class) read}, reading native value</li>
 * <li>{@link #type(String) type}, setting PML type of a node</li>
 * <li>{@link #value(ValueBase) value}, setting PMl value</li>
 * <li>{@link #write(Object) write}, writing native value.</li>
 * </ul>
 */
public class Unit {
    /**
     * Shared sentinel that get() returns instead of null. Every read on it returns the caller's
     * default.
     */
    public static final Unit NULL = new Unit();

    private String name_;

    private String type_;

    private ValueBase value_;

    public Unit() {
    }

    public Unit(String name) {
        this(name, null);
    }

    public Unit(String name, String type) {
        this(name, type, (ValueBase) null);
    }

    public Unit(String name, String type, Bytes v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Boolean v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, byte[] v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Byte v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Character v) {
        this(name, type);
        write(v);
    }

    /**
     * write(Collection) keeps the given type. Each element becomes an unnamed child.
     */
    public <T> Unit(String name, String type, Collection<T> v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, PmlCodecInterface codec) {
        this(name, type);
        write(codec);
    }

    public Unit(String name, String type, Double v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Float v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Integer v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Long v) {
        this(name, type);
        write(v);
    }

    /**
     * write(Map) always sets the type to "map", replacing the type passed here.
     */
    public <K, V> Unit(String name, String type, Map<K, V> v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, Short v) {
        this(name, type);
        write(v);
    }

    /**
     * write(String) may replace the given type with "utf8" when the text needs Base64.
     */
    public Unit(String name, String type, String v) {
        this(name, type);
        write(v);
    }

    public Unit(String name, String type, ValueBase v) {
        this.name_ = name;
        this.type_ = type;
        this.value_ = v;
    }

    public Unit add(String name, Boolean v) {
        return add(name, null, v);
    }

    /**
     * Add a sub node holding a Boolean value.
     *
     * @param name Node name.
     * @param type Node type.
     * @param v    Node value.
     */
    public Unit add(String name, String type, Boolean v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Character v) {
        return add(name, null, v);
    }

    /**
     * Add a sub node holding a Character value.
     *
     * @param name Node name.
     * @param type Node type.
     * @param v    Node value.
     */
    public Unit add(String name, String type, Character v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Byte v) {
        return add(name, null, v);
    }

    /**
     * Add a sub node holding a Byte value.
     *
     * @param name Node name.
     * @param type Node type.
     * @param v    Node value.
     */
    public Unit add(String name, String type, Byte v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Short v) {
        return add(name, null, v);
    }

    /**
     * Add a sub node holding a Short value.
     *
     * @param name Node name.
     * @param type Node type.
     * @param v    Node value.
     */
    public Unit add(String name, String type, Short v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Integer v) {
        return add(name, null, v);
    }

    /**
     * Add a sub node holding an Integer value.
     *
     * @param name Node name.
     * @param type Node type.
     * @param v    Node value.
     */
    public Unit add(String name, String type, Integer v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Long v) {
        return add(name, null, v);
    }

    /**
     * Add a sub node holding a Long value.
     *
     * @param name Node name.
     * @param type Node type.
     * @param v    Node value.
     */
    public Unit add(String name, String type, Long v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Float v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, Float v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Double v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, Double v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, String v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, String v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, Bytes v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, Bytes v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, byte[] v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, byte[] v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, ValueBase v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, ValueBase v) {
        return add(new Unit(name, type, v));
    }

    public Unit add(String name, PmlCodecInterface v) {
        return add(name, null, v);
    }

    public Unit add(String name, String type, PmlCodecInterface v) {
        return add(new Unit(name, type, v));
    }

    public <T> Unit add(String name, Collection<T> v) {
        return add(name, null, v);
    }

    public <T> Unit add(String name, String type, Collection<T> v) {
        return add(new Unit(name, type, v));
    }

    public <K, V> Unit add(String name, Map<K, V> v) {
        return add(name, null, v);
    }

    public <K, V> Unit add(String name, String type, Map<K, V> v) {
        return add(new Unit(name, type, v));
    }

    /**
     * Add a node to the unit.
     *
     * @param v Sub node.
     * @return Self reference.
     */
    public Unit add(Unit v) {
        // A unit with no value becomes a branch on its first add.
        if (value_ == null) {
            value_ = new ValueList();
        }

        // An existing scalar is kept as the first, unnamed child. For example, a(x) plus b(1)
        // gives a((x)b(1)). An empty scalar is dropped instead. The wrapped child has no name, so
        // get() cannot reach it, but read(Collection) sees it as an element.
        if (value_.simple()) {
            ValueList list = new ValueList();
            if (!valueIsEmpty()) {
                list.add(new Unit(null, null, value_));
            }
            value_ = list;
        }

        ((ValueList) value_).add(v);

        return this;
    }

    /**
     * Returns the named child, or appends a new empty one with that name. With duplicate names,
     * the most recently added child wins.
     */
    public Unit at(String name) {
        Unit u = get(name);
        if (u == null || u == NULL) {
            Unit n = new Unit(name);
            if (!is_null()) {
                add(n);
            }
            return n;
        } else {
            return u;
        }
    }

    /**
     * Returns null both for a scalar and for an empty branch, never an empty list. The list is the
     * live child list.
     */
    public List<Unit> children() {
        if (value() instanceof ValueList) {
            ValueList list = (ValueList) value();
            if (list != null && !list.empty()) {
                return list.data();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Never returns null. It returns NULL for a missing name, for a scalar or valueless unit, and
     * when called on NULL itself.
     */
    public Unit get(String name) {
        if (!is_null() && null != value_ && !value_.simple()) {
            Unit u = ((ValueList) value_).get(name);
            return (null == u) ? NULL : u;
        }
        return NULL;
    }

    public boolean is_null() {
        return this == NULL;
    }

    public String name() {
        return name_;
    }

    public Unit name(String name) {
        name_ = name;
        return this;
    }

    public boolean nameIsEmpty() {
        return name_ == null || name_.length() == 0;
    }

    public String type() {
        return type_;
    }

    public Unit type(String type) {
        type_ = type;
        return this;
    }

    public boolean typeIsEmpty() {
        return type_ == null || type_.length() == 0;
    }

    public ValueBase value() {
        return value_;
    }

    public Unit value(ValueBase v) {
        value_ = v;
        return this;
    }

    public Unit value(String s) {
        value_ = new ValueString(s);
        return this;
    }

    public boolean valueIsEmpty() {
        return value_ == null || value_.empty();
    }

    public boolean valueIsList() {
        return value_ != null && !value_.simple();
    }

    public boolean valueIsNull() {
        return value_ == null;
    }

    public boolean valueIsSimple() {
        return value_ != null && value_.simple();
    }

    /**
     * Null for a branch, for a unit without a value, and for a ValueString holding null.
     */
    public String valueString() {
        if (value() instanceof ValueString) {
            ValueString str = (ValueString) value();
            if (str != null) {
                return str.data();
            }
        }
        return null;
    }

    public Unit write(Boolean v) {
        return value(BooleanValue.encode(v));
    }

    public Unit write(Character v) {
        return value(CharacterValue.encode(v));
    }

    public Unit write(Byte v) {
        return value(ByteValue.encode(v));
    }

    public Unit write(Short v) {
        return value(ShortValue.encode(v));
    }

    public Unit write(Integer v) {
        return value(IntegerValue.encode(v));
    }

    public Unit write(Long v) {
        return value(LongValue.encode(v));
    }

    public Unit write(Float v) {
        return value(FloatValue.encode(v));
    }

    public Unit write(Double v) {
        return value(DoubleValue.encode(v));
    }

    /**
     * Write UTF-8 string to the value.
     *
     * @param s RAW string which may contain any character.
     * @return The unit itself.
     */
    public Unit write(String s) {
        StringValue.encode(s, this);
        return this;
    }

    public Unit write(Bytes v) {
        return value(BytesValue.encode(v));
    }

    public Unit write(byte[] v) {
        return value(BytesValue.encode(v));
    }

    /**
     * Encode a codec interface to a unit.
     *
     * @param codec Codec interface which can be decode or encode to a unit.
     */
    public void write(PmlCodecInterface codec) {
        // A null codec leaves the unit unchanged.
        if (null != codec) {
            codec.encode(new PmlOutStream(this));
        }
    }

    /**
     * Encode each element of a collection as a sub unit.
     */
    public <T> void write(Collection<T> v) {
        // Elements are appended after any existing children. Nothing is cleared first.
        if (v != null) {
            Iterator<T> i = v.iterator();
            while (i.hasNext()) {
                T t = i.next();
                Unit u = new Unit();
                // This call binds to write(T), so a nested Collection or Map is stored as its
                // toString() text. A null element gives a child without a value.
                u.write(t);

                add(u);
            }
        }
    }

    /**
     * Encode a map to sub units.
     */
    public <K, V> void write(Map<K, V> v) {
        // Set even when the map is null, so an absent map still encodes with type "map".
        type("map");

        if (null != v) {
            Iterator<Entry<K, V>> i = v.entrySet().iterator();
            while (i.hasNext()) {
                Entry<K, V> m = i.next();

                // Keys become child names via toString(), so a null key throws. Two keys with the
                // same text share one child: a scalar value is overwritten, while a collection
                // value is appended.
                at(m.getKey().toString()).write(m.getValue());
            }
        }
    }

    /**
     * Encoding a native object into the unit.
     */
    public <T> void write(T v) {
        // Types not listed fall back to toString(), so they can only be read back as String. Null
        // writes nothing.
        if (null != v) {
            if (v instanceof PmlCodecInterface) {
                write((PmlCodecInterface) v);
            } else if (v instanceof Boolean) {
                write((Boolean) v);
            } else if (v instanceof Character) {
                write((Character) v);
            } else if (v instanceof Byte) {
                write((Byte) v);
            } else if (v instanceof Short) {
                write((Short) v);
            } else if (v instanceof Integer) {
                write((Integer) v);
            } else if (v instanceof Long) {
                write((Long) v);
            } else if (v instanceof Float) {
                write((Float) v);
            } else if (v instanceof Double) {
                write((Double) v);
            } else if (v instanceof String) {
                write((String) v);
            } else if (v instanceof Bytes) {
                write((Bytes) v);
            } else if (v instanceof byte[]) {
                write((byte[]) v);
            } else {
                write(v.toString());
            }
        }
    }

    /**
     * Encode the unit and all sub units to a buffer.
     */
    public void encode(StringBuilder sb, boolean formatted, String tab) {
        // Output form is name[:type](value). For example, name "a", type "int" and value "5" give
        // a:int(5). Only scalar data is escaped; the name and type are written as they are.
        if (!nameIsEmpty()) {
            sb.append(name_);
        }
        if (!typeIsEmpty()) {
            sb.append(':');
            sb.append(type_);
        }

        sb.append('(');

        if (null != value_) {
            if (value_.simple()) {
                // Assumes every simple value is a ValueString.
                ValueString vs = (ValueString) value_;
                if (!vs.empty()) {
                    sb.append(PML.escape(vs.data()));
                }
            } else {
                // Every child is preceded by subTab. Unformatted, tab and subTab are both "", so a
                // with children b(1) and c(2) gives a(b(1)c(2)). Formatted, each level adds four
                // spaces after the newline.
                String subTab = tab;
                if (formatted) {
                    subTab = tab + "    ";
                }

                ValueList list = (ValueList) value_;
                List<Unit> subs = list.data();

                int i = 0;
                for (i = 0; i < subs.size(); i++) {
                    sb.append(subTab);
                    subs.get(i).encode(sb, formatted, subTab);
                }
            }

            // The closing indent is written only for a non-empty branch, so an empty branch stays
            // a() on one line.
            if (!value_.empty() && !value_.simple()) {
                sb.append(tab);
            }
        }

        sb.append(')');
    }

    /**
     * Get the unit as pml
     *
     * @return pml string.
     */
    public String toFormattedPml() {
        StringBuilder sb = new StringBuilder(64);
        // Starting the tab with a newline puts each child on its own line. The root's closing
        // parenthesis is indented by four spaces.
        encode(sb, true, "\n    ");

        return sb.toString();
    }

    /**
     * Get the unit as pml.
     *
     * @return pml string.
     */
    public String toPml() {
        StringBuilder sb = new StringBuilder(64);
        encode(sb, false, "");

        return sb.toString();
    }

    /**
     * return pml string.
     */
    @Override
    public String toString() {
        return toFormattedPml();
    }

    /**
     * 创建一个类的对象
     *
     * @param <T>         value
     * @param initialized 已初始化的对象
     * @param clazz       类
     *
     * @return 对象
     * @throws CodecException 创建错误抛异常
     */
    public static <T> T create(T initialized, Class<? extends T> clazz) throws CodecException {
        // A non-null initial value is returned as is and is never replaced. A null class returns
        // null.
        if (null != initialized) {
            return initialized;
        }

        if (clazz == null) {
            return null;
        }

        try {
            // Boxed number, Boolean and Character classes have no no-arg constructor, so they land
            // in the catch and get zero or false. String has one and yields "". Interfaces such as
            // Collection or Map end in the unsupported-type exception.
            return clazz.newInstance();
        } catch (java.lang.InstantiationException ex) {
            // Process base type
            if (clazz.getName().equals("java.lang.Boolean")) {
                return clazz.cast(false);
            }

            if (clazz.getName().equals("java.lang.Character")) {
                return clazz.cast((char) 0);
            }

            if (clazz.getName().equals("java.lang.Byte")) {
                return clazz.cast((byte) 0);
            }

            if (clazz.getName().equals("java.lang.Short")) {
                return clazz.cast((short) 0);
            }

            if (clazz.getName().equals("java.lang.Integer")) {
                return clazz.cast(0);
            }

            if (clazz.getName().equals("java.lang.Long")) {
                return clazz.cast((long) 0);
            }

            if (clazz.getName().equals("java.lang.Float")) {
                return clazz.cast((float) 0);
            }

            if (clazz.getName().equals("java.lang.Double")) {
                return clazz.cast((double) 0);
            }
            throw new CodecException("creating unsupported type = " + clazz.getName());
        } catch (java.lang.IllegalAccessException ex) {
            throw new CodecException(ex.toString());
        }
    }

    /**
     * Parse a unit from a list.
     *
     * @param list Unit list (a pml).
     * @return Parsed unit.
     * @throws CodecException Failed to pase the list.
     */
    public static Unit fromList(String list) throws CodecException {
        return PmlParser.fromList(list);
    }

    /**
     * Parse a pml into a unit.
     *
     * @param pml Pml string.
     * @return Parsed unit.
     */
    public static Unit fromPml(String pml) throws CodecException {
        return PmlParser.from(pml);
    }

    /**
     * 读key
     *
     * @param <K>         类型
     * @param defValue    默认值
     * @param name        名称
     * @param keyClass    class type
     * @return 返回值
     * @throws CodecException 读取错抛异常
     */
    public static <K> K readKey(K defValue, String name, Class<? extends K> keyClass) throws CodecException {
        // The key type is chosen from the created default. Bad numeric text throws the parser's
        // unchecked exception rather than CodecException. A Character key takes the first
        // character, so an empty name throws. A null name yields a null key only for String keys.
        K def = create(defValue, keyClass);
        K key;

        if (def instanceof String) {
            key = keyClass.cast(name);
        } else if (def instanceof Double) {
            key = keyClass.cast(Double.valueOf(name));
        } else if (def instanceof Float) {
            key = keyClass.cast(Float.valueOf(name));
        } else if (def instanceof Long) {
            key = keyClass.cast(Long.valueOf(name));
        } else if (def instanceof Integer) {
            key = keyClass.cast(Integer.valueOf(name));
        } else if (def instanceof Short) {
            key = keyClass.cast(Short.valueOf(name));
        } else if (def instanceof Byte) {
            key = keyClass.cast(Byte.valueOf(name));
        } else if (def instanceof Character) {
            key = keyClass.cast(name.charAt(0));
        } else {
            throw new CodecException("unsupported key type = " + keyClass.getName());
        }

        return key;
    }

    /**
     * A missing unit (NULL) returns def. A present unit without a scalar value throws instead of
     * returning null.
     */
    public boolean read(boolean def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Boolean b = read(Boolean.valueOf(def));
        if (b == null) {
            throw new CodecException("empty boolean value");
        }
        return b;
    }

    /**
     * Read a Boolean
     *
     * @param def Default value.
     * @return value of object.
     */
    public Boolean read(Boolean def) throws CodecException {
        // Unlike the primitive form, this returns null, not def, when the unit exists but holds no
        // scalar value. The same applies to every boxed, String and binary read below.
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return (s == null) ? null : BooleanValue.decode(s);
    }

    public char read(char def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Character c = read(Character.valueOf(def));
        if (c == null) {
            throw new CodecException("empty char value");
        }

        return c;
    }

    /**
     * Reading a character.
     */
    public Character read(Character def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return (s == null) ? null : CharacterValue.decode(s);
    }

    public byte read(byte def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Byte c = read(Byte.valueOf(def));
        if (c == null) {
            throw new CodecException("empty byte value");
        }

        return c;
    }

    /**
     * * Reading a byte value
     */
    public Byte read(Byte def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return (s == null) ? null : ByteValue.decode(s);
    }

    public short read(short def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Short c = read(Short.valueOf(def));
        if (c == null) {
            throw new CodecException("empty short value");
        }

        return c;
    }

    /**
     * Get a short value.
     *
     * @param def Default value.
     * @return Short value.
     */
    public Short read(Short def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return s == null ? null : ShortValue.decode(s);
    }

    public int read(int def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Integer c = read(Integer.valueOf(def));
        if (c == null) {
            throw new CodecException("empty int value");
        }

        return c;
    }

    /**
     * Reading a integer value
     *
     * @param def Default value.
     * @return Integer value.
     */
    public Integer read(Integer def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return s == null ? null : IntegerValue.decode(s);
    }

    public long read(long def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Long c = read(Long.valueOf(def));
        if (c == null) {
            throw new CodecException("empty long value");
        }

        return c;
    }

    /**
     * Reading a long value
     *
     * @param def Default value.
     * @return Long value.
     */
    public Long read(Long def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return s == null ? null : LongValue.decode(s);
    }

    public float read(float def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Float c = read(Float.valueOf(def));
        if (c == null) {
            throw new CodecException("empty float value");
        }
        return c;
    }

    /**
     * Reading a float value
     *
     * @param def Default value.
     * @return Float value.
     */
    public Float read(Float def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return s == null ? null : FloatValue.decode(s);
    }

    public double read(double def) throws CodecException {
        if (is_null()) {
            return def;
        }
        Double c = read(Double.valueOf(def));
        if (c == null) {
            throw new CodecException("empty double value");
        }

        return c;
    }

    /**
     * Reading a double value
     *
     * @param def Default value
     * @return Double value
     */
    public Double read(Double def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return s == null ? null : DoubleValue.decode(s);
    }

    /**
     * Reading RAW string.
     *
     * @param def Default value.
     * @return RAW string.
     */
    public String read(String def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        if (s == null) {
            return null;
        }

        return StringValue.decode(this, def);
    }

    /**
     * Reading the binary data.
     */
    public Bytes read(Bytes def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        return (s == null) ? null : BytesValue.decode(s);
    }

    /**
     * Reading a byte array.
     *
     * @param def Default value.
     * @return Byte array.
     */
    public byte[] read(byte[] def) throws CodecException {
        if (is_null()) {
            return def;
        }
        String s = valueString();
        if (s == null) {
            return null;
        }
        Bytes b = BytesValue.decode(s);
        return (b == null) ? null : b.getBytes();
    }

    /**
     * Reading codec interface object
     *
     * @param <T>                 Object type.
     * @param def                 Default value.
     * @return Codec interface from the unit.
     * @throws CodecException Codec error.
     */
    public <T extends PmlCodecInterface> T read(T def) throws CodecException {

        if (is_null()) {
            return def;
        }

        // A codec target must be preallocated. It is decoded in place and returned.
        if (null == def) {
            throw new CodecException("not allocated");
        }

        PmlInStream in = new PmlInStream(this);
        def.decode(in);
        return def;
    }

    /**
     * 读collection
     *
     * @param <T>                 类型
     * @param def                 默认值
     * @param elementClass        element clazz
     * @return 返回对象
     * @throws CodecException 创建错抛异常
     */
    public <T> Collection<T> read(Collection<T> def, Class<? extends T> elementClass) throws CodecException {
        // Returns def untouched for NULL. Otherwise def is cleared, so its old contents are always
        // replaced.
        if (is_null()) {
            return def;
        }

        if (def == null) {
            def = new ArrayList<T>();
        }

        @SuppressWarnings("hiding")
        Collection<T> sub_def = def;
        sub_def.clear();
        ValueBase v = value();

        // No value or an empty branch gives an empty collection. A scalar value throws.
        if (v == null || v.empty()) {
            return sub_def;
        } else if (v.simple()) {
            throw new CodecException("not collection value");
        }

        ValueList list = (ValueList) v;
        List<Unit> subs = list.data();
        for (Unit sub : subs) {
            // Each element is created from elementClass. Null results are skipped, so the
            // collection can be shorter than the child list.
            T t = sub.read((T) null, elementClass);
            if (t != null) {
                sub_def.add(t);
            }
        }

        return sub_def;
    }

    /**
     * Reading into a map.
     *
     * @param <K>        Key type.
     * @param <V>        Value type.
     * @param def        Value map.
     * @param keyClass   Key class.
     * @param valueClass Value class.
     * @return Map value.
     */
    public <K, V> Map<K, V> read(Map<K, V> def, Class<? extends K> keyClass, Class<? extends V> valueClass) throws CodecException {
        if (is_null()) {
            return def;
        }

        // The default TreeMap requires mutually comparable keys.
        if (def == null) {
            def = new TreeMap<K, V>();
        }

        Map<K, V> sub_def = def;
        sub_def.clear();
        ValueBase v = value();

        if (v == null || v.empty()) {
            return sub_def;
        } else if (v.simple()) {
            throw new CodecException("not map value");
        }

        ValueList list = (ValueList) v;
        List<Unit> subs = list.data();
        for (Unit sub : subs) {
            // Keys come from child names. An unnamed child with a String key type gives a null key
            // and is skipped. Null values are kept. With duplicate names, the later child
            // overwrites the earlier one.
            K k = readKey(null, sub.name(), keyClass);
            V vv = sub.read((V) null, valueClass);

            if (k != null) {
                sub_def.put(k, vv);
            }
        }

        return sub_def;
    }

    /**
     * 读object
     *
     * @param <T>         返回类型
     * @param def         默认值
     * @param clazz       类
     *
     * @return 对象
     * @throws CodecException 转化错抛异常
     */
    public <T extends Object> T read(T def, Class<? extends T> clazz) throws CodecException {
        if (is_null()) {
            return def;
        }

        // With no default, the object is made from clazz. For a PmlCodecInterface type, this fresh
        // instance is the one decoded into.
        T obj = create(def, clazz);

        if (obj != null) {
            if (obj instanceof PmlCodecInterface) {
                obj = clazz.cast(read((PmlCodecInterface) obj));
            } else if (obj instanceof Boolean) {
                obj = clazz.cast(read((Boolean) obj));
            } else if (obj instanceof Character) {
                obj = clazz.cast(read((Character) obj));
            } else if (obj instanceof Byte) {
                obj = clazz.cast(read((Byte) obj));
            } else if (obj instanceof Short) {
                obj = clazz.cast(read((Short) obj));
            } else if (obj instanceof Integer) {
                obj = clazz.cast(read((Integer) obj));
            } else if (obj instanceof Long) {
                obj = clazz.cast(read((Long) obj));
            } else if (obj instanceof Float) {
                obj = clazz.cast(read((Float) obj));
            } else if (obj instanceof Double) {
                obj = clazz.cast(read((Double) obj));
            } else if (obj instanceof String) {
                obj = clazz.cast(read((String) obj));
            } else if (obj instanceof Bytes) {
                obj = clazz.cast(read((Bytes) obj));
            } else if (obj instanceof byte[]) {
                obj = clazz.cast(read((byte[]) obj));
            } else {
                // Collection and Map targets are not handled here. Use the overloads that take
                // element or key classes.
                throw new CodecException("decoding unsupported type = " + clazz.getName());
            }
        }
        return obj;
    }
}
