/*
 * Builds a Unit tree for output. Named writes create or fetch a child through at(name) and store
 * the value there; unnamed writes store it on the root unit. The root is created lazily by unit()
 * when the stream was given a null unit, and it is exported with toPml, toFormattedPml or encode.
 * Named writes skip null values, so an absent field produces no child, while unnamed writes pass
 * null straight to Unit.
 */
package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.pml.ntv.Unit;

import java.util.Collection;
import java.util.Map;

/**元素输出流.
 * 元素为PML库的最高抽象单元，包含名字和数据的定义.
 * 
 * @note 辅助类，用于简化编解码函数编写.
 * @ingroup h_PML SINS_UM_PML
 */
public class PmlOutStream {
    /** 即将输出的元素. */
    private Unit unit_;

    /**
     * Still builds a Unit, with null name and type, through the two-argument constructor.
     */
    public PmlOutStream() { this(null, null); }

    /** 取子元素.
     *
     * @param name 元素名.
     * @return 子元素.
     */
    public Unit at(String name) {
        // Child creation or lookup is left to Unit.at; whether repeated names share one child is
        // decided there.
        return unit().at(name);
    }

    public void encode(StringBuilder sb, boolean newline, String prefix) {
        unit().encode(sb, newline, prefix);
    }

    /**名字定义.
     *
     * @param name 名字.
     */
    public void name(String name) { unit().name(name); }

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

    /** 类型定义.
     *
     * @param type 类型
     */
    public void type(String type) { unit().type(type); }

    public Unit unit() {
        // Only the PmlOutStream(Unit) constructor can leave unit_ null, so this lazy creation
        // covers a null unit passed there.
        if (unit_ == null) {
            unit_ = new Unit();
        }
        return unit_;
    }

    public void write(String name, Boolean value) {
        // Because of the null check, a missing value adds no named child at all, since at(name) is
        // never called.
        if (value != null) at(name).write(value);
    }

    public PmlOutStream(String name) { this(name, null); }

    public void write(String name, Character value) {
        if (value != null) at(name).write(value);
    }

    public PmlOutStream(String name, String type) { this(new Unit(name, type)); }

    public void write(String name, Byte value) {
        if (value != null) at(name).write(value);
    }

    /**
     * Writes go into the given unit object itself; later changes show in the caller's reference.
     */
    public PmlOutStream(Unit unit) { unit_ = unit; }

    public void write(String name, Short value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, Integer value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, Long value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, Float value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, Double value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, String value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, Bytes value) {
        if (value != null) at(name).write(value);
    }

    public void write(String name, byte[] value) {
        if (value != null) at(name).write(value);
    }

    /**
     * Overload resolution picks this over the generic T version for values whose static type is
     * PmlCodecInterface, so Unit receives them with that type.
     */
    public void write(String name, PmlCodecInterface value) {
        if (value != null) at(name).write(value);
    }

    public <T> void write(String name, Collection<T> value) {
        if (value != null) at(name).write(value);
    }

    public <K, V> void write(String name, Map<K, V> value) {
        if (value != null) at(name).write(value);
    }

    /**
     * Catch-all for other static types; a value declared as Object lands here even if it holds an
     * Integer, because overloads are chosen at compile time.
     */
    public <T> void write(String name, T value) {
        if (value != null) at(name).write(value);
    }

    /**
     * Unlike the named forms, the unnamed writes do not check for null and pass it on to the root
     * unit.
     */
    public void write(Boolean value) {
        unit().write(value);
    }

    public void write(Character value) { unit().write(value); }

    public void write(Byte value) { unit().write(value); }

    public void write(Short value) {
        unit().write(value);
    }

    public void write(Integer value) {
        unit().write(value);
    }

    public void write(Long value) {
        unit().write(value);
    }

    public void write(Float value) {
        unit().write(value);
    }

    public void write(Double value) {
        unit().write(value);
    }

    public void write(String value) {
        unit().write(value);
    }

    public void write(Bytes value) {
        unit().write(value);
    }

    public void write(byte[] value) {
        unit().write(value);
    }

    public void write(PmlCodecInterface value) {
        unit().write(value);
    }

    public <T> void write(Collection<T> value) {
        unit().write(value);
    }

    public <K, V> void write(Map<K, V> value) {
        unit().write(value);
    }

    public <T> void write(T value) {
        unit().write(value);
    }
}
