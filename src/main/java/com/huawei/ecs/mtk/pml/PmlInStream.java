/*
 * Wraps one parsed Unit tree for reading. It is built from a Unit, from a PML string or from an
 * input stream; the string and stream forms are parsed by PmlParser.from into a root Unit. Each
 * read(name, default) finds a child by key through get and lets that child convert its own value,
 * while read(default) converts the wrapped unit itself. A null unit is tolerated: the accessors
 * return null and the reads go to Unit.NULL, so conversion and default handling are decided by
 * Unit. Calling init again replaces the wrapped unit.
 */
package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.InStreamInterface;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.pml.ntv.ValueBase;

import java.util.Collection;
import java.util.List;

/**元素输入流.
 * 元素为PML库的最高抽象单元，包含名字和数据的定义.
 *
 * @note 辅助类，用于简化编解码函数编写.
 * @ingroup h_PML SINS_UM_PML
 */
public class PmlInStream {
    /**元素.*/
    private Unit unit_;

    /** 构造函数 */
    public PmlInStream(Unit unit) { init(unit); }

    /**子节点列表.
     *
     * @return 子节点列表.
     */
    public List<Unit> children() {
        // Returns null, not an empty list, when no unit is wrapped.
        return unit_ != null ? unit_.children() : null;
    }

    public void encode(StringBuilder sb, boolean newline, String prefix) {
        // Goes through unit(), so a missing unit is encoded as Unit.NULL instead of causing a null
        // dereference.
        unit().encode(sb, newline, prefix);
    }

    /**取子节点.
     *
     * @param key 子节点键.
     * @return 子节点.
     */
    public Unit get(String key) {
        // Falls back to Unit.NULL when nothing is wrapped, so the chained read calls below do not
        // dereference a null unit_.
        return unit_ != null ? unit_.get(key) : Unit.NULL;
    }

    /**初始化.
     *
     * @param unit Pml元素.
     */
    public void init(Unit unit) { unit_ = unit; }

    /**
     * A missing unit counts as both empty and null; otherwise the answer comes from the unit's own
     * valueIsEmpty and is_null checks.
     */
    public boolean isEmpty() { return unit_ == null || unit_.valueIsEmpty(); }
    public boolean is_null() { return unit_ == null || unit_.is_null(); }

    public String name() {
        return unit_ != null ? unit_.name() : null;
    }

    /** 读取布尔值.
     *
     * @param name 子节点名.
     * @param defaultValue 默认值.
     * @return 读取的值.
     * @throws CodecException
     */
    public boolean read(String name, boolean defaultValue)
            throws CodecException {
        // Looks up the child by name and lets it convert its value; what a missing child yields,
        // the default or something else, is decided by the Unit that get returns.
        return get(name).read(defaultValue);
    }

    /**导出Pml.
     * @return Pml字符串.
     */
    public String toFormattedPml() {
        return unit().toFormattedPml();
    }

    /** 导出Pml.
     * @return Pml字符串.
     */
    public String toPml() { return unit().toPml(); }

    /** 导出Pml.
     * @return Pml字符串.
     */
    @Override
    public String toString() {
        return unit().toString();
    }

    public String type() {
        return unit_ != null ? unit_.type() : null;
    }

    /**
     * Central null guard: returns Unit.NULL when no unit is wrapped; the encode, export and
     * name-less read methods all rely on it.
     */
    public Unit unit() { return unit_ != null ? unit_ : Unit.NULL; }

    public ValueBase value() {
        // Unlike unit(), this returns null rather than Unit.NULL's value when nothing is wrapped.
        return unit_ != null ? unit_.value() : null;
    }

    public void init(String pml) throws CodecException {
        // Parses the whole string as a named, non-list element. The assignment runs only after
        // from returns, so a CodecException leaves the previously held unit in place.
        unit_ = PmlParser.from(pml);
    }

    public char read(String name, char defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    /**
     * Parses immediately, so constructing from malformed text throws CodecException.
     */
    public PmlInStream(String pml) throws CodecException { init(pml); }

    public void init(InStreamInterface pml) throws CodecException {
        // Same as the string form, but characters come from the stream.
        unit_ = PmlParser.from(pml);
    }

    public byte read(String name, byte defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }
    public short read(String name, short defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public PmlInStream(InStreamInterface pml) throws CodecException { init(pml); }

    public int read(String name, int defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public long read(String name, long defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public float read(String name, float defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public double read(String name, double defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Boolean read(String name, Boolean defaultValue)
            throws CodecException {
        return get(name).read(defaultValue);
    }

    public Character read(String name, Character defaultValue)
            throws CodecException {
        return get(name).read(defaultValue);
    }

    public Byte read(String name, Byte defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Short read(String name, Short defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Integer read(String name, Integer defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Long read(String name, Long defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Float read(String name, Float defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Double read(String name, Double defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public String read(String name, String defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public Bytes read(String name, Bytes defaultValue) throws CodecException {
        return get(name).read(defaultValue);
    }

    public byte[] read(String name, byte defaultValue[]) throws CodecException {
        return get(name).read(defaultValue);
    }

    /**
     * Passes the target class on to Unit.read so that it can build a T; the default is handed
     * along unchanged.
     */
    public <T> T read(String name, T defaultValue, Class<? extends T> T)
            throws CodecException {
        return get(name).read(defaultValue, T);
    }

    /**
     * In this variant the class names the element type, not the collection type.
     */
    public <T> Collection<T> read(String name, Collection<T> defaultValue, Class<? extends T> T)
            throws CodecException {
        return get(name).read(defaultValue, T);
    }

    /**
     * The name-less reads convert the wrapped unit itself rather than a child, which fits a stream
     * built around a single value.
     */
    public boolean read(boolean defaultValue)
            throws CodecException {
        return unit().read(defaultValue);
    }

    public char read(char defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public byte read(byte defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }
    public short read(short defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public int read(int defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public long read(long defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public float read(float defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public double read(double defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Boolean read(Boolean defaultValue)
            throws CodecException {
        return unit().read(defaultValue);
    }

    public Character read(Character defaultValue)
            throws CodecException {
        return unit().read(defaultValue);
    }

    public Byte read(Byte defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Short read(Short defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Integer read(Integer defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Long read(Long defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Float read(Float defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Double read(Double defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public String read(String defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public Bytes read(Bytes defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public byte[] read(byte[] defaultValue) throws CodecException {
        return unit().read(defaultValue);
    }

    public <T> T read(T defaultValue, Class<? extends T> T)
            throws CodecException {
        return unit().read(defaultValue, T);
    }

    public <T> Collection<T> read(Collection<T> defaultValue, Class<? extends T> T)
            throws CodecException {
        return unit().read(defaultValue, T);
    }
}
