/*
 * Builds a text rendering of values in a StringBuilder that toString returns. Each write(name,
 * value) call runs the same chain: indent starts a line at the current depth, name writes the
 * label, valueBegin and valueEnd mark the value in compact mode, and a p overload renders the
 * value, with null shown as "null". Nested values are framed by enter and leave, which wrap
 * nestBegin and nestEnd: they write the braces, move the depth, and save and restore
 * show_value_tag_ on a stack, so every enter needs exactly one later leave. Compact mode swaps
 * newlines for spaces, drops indentation and type tags, and writes name=value instead of name =
 * value.
 */
package com.huawei.ecs.mtk.util;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.xml.NodeBase;

import java.util.Collection;
import java.util.Map;
import java.util.Stack;

/**
 * Object dump tool. This class is able to dump any foundation type, the
 * Dumpable type, and containers of dumpable objects and the basic types.
 * <p>
 * To dump a single object, simply invoke:
 * <code>
 * Dumper dump = new Dumper().p(var);
 *  System.out.println(dump.toString());
 * </code></p>
 * In the compact mode, the type name is not shown.
 */
public class Dumper
{
    /** null object tag replacement. */
    private static final String NULL_TAG = "null";

    /** The buffer to collect dumped string */
    private StringBuilder buf_ = new StringBuilder(64);

    /** nest entered stack. */
    private Stack<Boolean> stack_ = new Stack<Boolean>();

    /** nest level */
    private int deep_;

    /* Delimiter configuration */

    /** name-value delimiter in complex same line. */
    protected String tag_name_right_ = " = ";

    /** key-value delimiter in complex same line. */
    protected String tag_key_value_ = " : ";

    /** type left symbol. */
    protected String tag_type_left_ = "@";

    /** type right symbol. */
    protected String tag_type_right_ = " ";

    /** complex value left symbol on New-Line. */
    protected String tag_complex_begin_ = "{";

    /** complex value right symbol on New-Line. */
    protected String tag_complex_end_ = "}";

    /** indent string. */
    protected String tag_indent_ = "    ";

    /* Dumper control configuration */

    /** compact, or detail. */
    protected boolean compact_;

    /** show name. */
    protected boolean show_name_;

    /** show type. */
    protected boolean show_type_;

    /** show value. */
    protected boolean show_value_;

    /** show value tag. */
    protected boolean show_value_tag_;

    /** Construct the dumper in detail mode. */
    public Dumper()
    {
        // Detail mode at depth zero, so top-level lines get no indent.
        this(false, 0);
    }
    
    public Dumper(boolean compact)
    {
        this(compact, 0);
    }
    
    public Dumper(boolean compact, int deep)
    {
        compact_ = compact;
        // The two modes differ only in show_type_, which hides the @type prefix that enter writes.
        if (compact)
        {
            show_name_ = true;
            show_type_ = false;
            show_value_ = true;
            show_value_tag_ = true;
        }
        else
        {
            show_name_ = true;
            show_type_ = true;
            show_value_ = true;
            show_value_tag_ = true;
        }
        // deep is the starting indent level; dump(Dumpable) starts at 1 so the fields of the
        // dumped object sit one indent in.
        deep_ = deep;
    }
    
    public boolean compact()
    {
        return compact_;
    }

    public int deep()
    {
        return deep_;
    }

    public static String dump(Dumpable v)
    {
        // v must not be null, since its dump method is called directly.
        Dumper dump = new Dumper(false, 1);
        v.dump(dump);
        return dump.toString();
    }

    public Dumper enter(String typename)
    {
        return enter(typename, true);
    }

    public Dumper enter(String typename, boolean show_value_tag)
    {
        // For example enter("Foo") in detail mode writes "@Foo {" and raises the depth by one; in
        // compact mode only "{" appears.
        if (typename != null && show_type_)
        {
            tag(tag_type_left_).tag(typename).tag(tag_type_right_);
        }
        return nestBegin(show_value_tag);
    }

    public Dumper enter(Object v)
    {
        // Uses the runtime class's fully qualified name, so v must not be null.
        return enter(v.getClass().getName(), true);
    }

    public Dumper hexChar(int c)
    {
        return raw(Util.int2hexchar(c));
    }

    public Dumper hexInt(int v, int size)
    {
        // Fills bin from its last slot backwards, so the most significant of the low size bytes
        // comes first; v = 0x1234 with size 1 keeps only 0x34 and drops the rest.
        byte[] bin = new byte[size];
        for (int i = 0; i < size; ++i)
        {
            bin[size - i - 1] = (byte) (v & 0xFF);
            v >>= 8;
        }
        raw("0x");
        raw(Util.bytes2hexstr(bin));
        return this;
    }

    public Dumper indent()
    {
        // Every write starts here, so each value gets its own line at the current depth; in
        // compact mode that line break is a single space.
        newline();
        if (!compact_)
        {
            for (int i = 0; i < deep_; ++i)
            {
                tag(tag_indent_);
            }
        }
        return this;
    }

    public Dumper leave()
    {
        return nestEnd();
    }

    public <N> Dumper name(N name)
    {
        return name(name, tag_name_right_);
    }

    public <N> Dumper name(N name, String delimiter)
    {
        // A null name writes nothing, which is how collection items appear without labels.
        if (name != null && show_name_)
        {
            out(name);
            // No delimiter in compact mode; valueBegin supplies the = there.
            if (!compact_)
            {
                tag(delimiter);
            }
        }
        return this;
    }

    public Dumper nestBegin(boolean show_value_tag)
    {
        // The outer setting is saved first so the matching nestEnd can put it back once the nested
        // value is closed.
        stack_.push(show_value_tag_);
        show_value_tag_ = show_value_tag;
        if (show_value_tag_)
        {
            tag(tag_complex_begin_);
        }
        // Depth only moves in detail mode, keeping compact output flat.
        if (!compact_)
        {
            ++deep_;
        }
        return this;
    }

    public Dumper nestEnd()
    {
        // Depth drops before indent, so the closing brace lines up with the line that opened the
        // level.
        if (!compact_)
        {
            --deep_;
        }
        indent();
        if (show_value_tag_)
        {
            tag(tag_complex_end_);
        }
        // Stack.pop throws EmptyStackException when no nestBegin is still open.
        show_value_tag_ = stack_.pop();
        return this;
    }

    public Dumper newline()
    {
        tag(compact_ ? " " : "\n");
        return this;
    }

    public <T> Dumper out(T var)
    {
        // StringBuilder.append(Object) writes the value's toString, or "null" for a null
        // reference.
        buf_.append(var);
        return this;
    }

    public Dumper p(boolean var)
    {
        return raw(print(var));
    }

    public static String print(boolean var)
    {
        return var ? "YES" : "NO";
    }

    public Dumper p(char var)
    {
        return raw(print(var));
    }

    public static String print(char var)
    {
        // Whitespace and printable ASCII from 0x21 to 0x7E pass through unchanged.
        if (Character.isWhitespace(var) || (var > 0x20 && var < 0x7F))
        {
            return String.valueOf(var);
        }
        else
        {
            if ((var & 0xFF) == 0)
            {
                return print((byte)var);
            }
            else
            {
                StringBuilder buf = new StringBuilder(6);
                buf.append("\\u");
                buf.append(Util.int2hexchar(((int) var) >> 12));
                buf.append(Util.int2hexchar(((int) var) >> 8));
                buf.append(Util.int2hexchar(((int) var) >> 4));
                buf.append(Util.int2hexchar(((int) var) >> 0));
                return buf.toString();
            }
        }
    }

    public Dumper p(byte var)
    {
        return raw(print(var));
    }

    public static String print(byte var)
    {
        // The leading underscore matches the per-byte form of print(byte[], int), so single bytes
        // and arrays look alike.
        return "_" + Util.int2hexchar(((int) var) >> 4) + Util.int2hexchar(((int) var) & 0xF);
    }

    public static String print(String var)
    {
        // var must not be null; the p(String) overload checks that before calling.
        return print(var, var.length());
    }

    public static String print(String var, int size)
    {
        // The length goes first in brackets, so "abc" becomes "[3]abc"; a smaller size keeps only
        // the first size chars, and a size above the length makes substring throw.
        StringBuilder buf = new StringBuilder(32);
        buf.append("[");
        buf.append(size);
        buf.append("]");
        if (size == var.length())
            buf.append(var);
        else
            buf.append(var.substring(0, size));
        return buf.toString();
    }

    public Dumper p(short var)
    {
        // Numbers use StringBuilder's decimal form, with no type marker.
        return out(var);
    }

    public Dumper p(int var)
    {
        return out(var);
    }

    public Dumper p(long var)
    {
        return out(var);
    }

    public Dumper p(float var)
    {
        return out(var);
    }

    public Dumper p(double var)
    {
        return out(var);
    }

    public Dumper p(Boolean var)
    {
        // Each boxed overload prints null as "null" and otherwise unboxes to the primitive
        // overload, so Boolean true prints YES.
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.booleanValue());
    }

    public Dumper p(Character var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.charValue());
    }

    public Dumper p(Byte var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.byteValue());
    }

    public Dumper p(Short var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.shortValue());
    }

    public Dumper p(Integer var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.intValue());
    }

    public Dumper p(Long var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.longValue());
    }

    public Dumper p(Float var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.floatValue());
    }

    public Dumper p(Double var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(var.doubleValue());
    }

    public Dumper p(String var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return raw(print(var));
    }

    public Dumper p(byte[] var, int size)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(new Bytes(var, size));
    }

    public Dumper p(byte[] var, int begin, int end)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(new Bytes(var, begin, end));
    }

    public Dumper p(byte[] var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(new Bytes(var));
    }

    /**
     * Byte arrays, array ranges and istr values all arrive here wrapped in Bytes, so they share
     * the [size]_xx form.
     */
    public Dumper p(Bytes var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return raw(print(var.data(), var.size()));
    }
    
    public static String print(byte[] var)
    {
        return print(var, var.length);
    }

    public static String print(byte[] var, int size)
    {
        StringBuilder buf = new StringBuilder(32);
        buf.append("[");
        buf.append(size);
        buf.append("]");
        // size, not var.length, bounds the loop, so a size above the array length throws
        // ArrayIndexOutOfBoundsException; two bytes render as [2]_xx_yy.
        for (int i = 0; i < size; ++i)
        {
            buf.append("_");
            buf.append(Util.int2hexchar(((int) var[i]) >> 4));
            buf.append(Util.int2hexchar(((int) var[i]) & 0xF));
        }
        return buf.toString();
    }

    public Dumper p(istr var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
            return p(new Bytes(var));
    }

    public Dumper p(Dumpable var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
        {
            // The object writes its own fields through this dumper, so they land in the same
            // buffer at the current depth.
            var.dump(this);
            return this;
        }
    }

    public <T> Dumper p(Collection<T> var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
        {
            // In detail mode at depth 0, an ArrayList of 1 and 2 becomes "@java.util.ArrayList {",
            // then "1" and "2" each on a line indented once, then "}" on its own line.
            enter(var.getClass().getName());
            // Items are written with a null name, so they get a line and indent but no label;
            // their static type is T, so they dispatch through p(T).
            for (T i : var)
                write(null, i);
            return leave();
        }
    }

    public <K, V> Dumper p(Map<K, V> var)
    {
        if (var == null)
            return raw(NULL_TAG);
        else
        {
            enter(var.getClass().getName());
            // Entries use tag_key_value_, so a detail-mode entry reads "key : value" on its own
            // line.
            for (Map.Entry<K, V> i : var.entrySet())
                write(i.getKey(), i.getValue(), tag_key_value_);
            return leave();
        }
    }

    public <T> Dumper p(T var)
    {
        // Overloads are chosen from the static type, so values typed as Object or a type variable
        // land here and the instanceof chain re-dispatches them; collections and maps are not in
        // the chain, so here they print through toString, without braces or indentation.
        if (var == null)
            return raw(NULL_TAG);
        // Dumpable is tested first, so an object that is both Dumpable and one of the listed types
        // uses its own dump.
        if (var instanceof Dumpable)
            return p((Dumpable)var);
        else if (var instanceof Boolean)
            return p((Boolean)var);
        else if (var instanceof Character)
            return p((Character)var);
        else if (var instanceof Byte)
            return p((Byte)var);
        else if (var instanceof Short)
            return p((Short)var);
        else if (var instanceof Integer)
            return p((Integer)var);
        else if (var instanceof Long)
            return p((Long)var);
        else if (var instanceof Float)
            return p((Float)var);
        else if (var instanceof Double)
            return p((Double)var);
        else if (var instanceof String)
            return p((String)var);
        else if (var instanceof byte[])
            return p((byte[])var);
        else if (var instanceof Bytes)
            return p((Bytes)var);
        else if (var instanceof istr)
            return p((istr)var);
        else
            return out(var);
    }

    public Dumper raw(char data)
    {
        return out(data);
    }

    public Dumper raw(String data)
    {
        // A null string is skipped here, unlike p(String), which writes "null".
        if (data == null)
            return this;
        else
            return out(data);
    }

    public <T> void show_var(String name, T var)
    {
        // The label is left out when name is null or empty; the value line always ends with a
        // newline.
        if (name != null && name.length() > 0)
            raw(name).raw(tag_name_right_);
        p(var).writeln().print();
    }

    public Dumper tag(char tag)
    {
        return raw(tag);
    }

    public Dumper tag(String tag)
    {
        return raw(tag);
    }

    @Override
    public String toString()
    {
        return buf_.toString();
    }

    public Dumper valueBegin()
    {
        // Only compact mode marks values, and only while show_value_tag_ is set, so
        // enter(typename, false) turns the = off for the items of that level.
        if (compact_ && show_value_tag_)
            tag("=");
        return this;
    }

    public Dumper valueEnd()
    {
        // Appending an empty tag adds nothing; this is the closing counterpart of valueBegin.
        if (compact_ && show_value_tag_)
            tag("");
        return this;
    }

    public Dumper write(String name, boolean var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper writeAsHex(String name, int var, int size)
    {
        // Like write(name, int) but shows the low size bytes of var in hex through hexInt.
        return indent().name(name).valueBegin().hexInt(var, size).valueEnd();
    }

    public Dumper write(String name, char var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, byte var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, short var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, int var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, long var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, float var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, double var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Boolean var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Character var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Byte var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Short var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Integer var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Long var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Float var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Double var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, String var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }
  
    public Dumper write(String name, String var, boolean secured)
    {
        // With secured set, only the length from Util.size goes to NodeBase.protectedString, and
        // that result is written in place of the text.
        if (secured)
            return indent().name(name).valueBegin().p(NodeBase.protectedString(Util.size(var))).valueEnd();
        else
            return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Bytes var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, byte[] var, int size)
    {
        return indent().name(name).valueBegin().p(var, size).valueEnd();
    }

    public Dumper write(String name, byte[] var, int begin, int end)
    {
        return indent().name(name).valueBegin().p(var, begin, end).valueEnd();
    }

    public Dumper write(String name, byte[] var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, byte[] var, boolean secured)
    {
        // Same masking for byte arrays: only the size reaches protectedString.
        if (secured)
            return indent().name(name).valueBegin().p(NodeBase.protectedString(Util.size(var))).valueEnd();
        else
            return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, istr var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public Dumper write(String name, Dumpable var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public <T> Dumper write(String name, Collection<T> var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public <K, V> Dumper write(String name, Map<K, V> var)
    {
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public <N, V> Dumper write(N name, V var)
    {
        // Generic fallback for values whose static type matches no typed overload; name goes
        // through out, so any object's toString can serve as a label.
        return indent().name(name).valueBegin().p(var).valueEnd();
    }

    public <N, V> Dumper write(N name, V var, String delimiter)
    {
        return indent().name(name, delimiter).valueBegin().p(var).valueEnd();
    }

    public <T> Dumper write(T var)
    {
        // Writes the value alone, with no indent, name or value marks.
        return p(var);
    }

    public Dumper writeln()
    {
        // Always a real newline, even in compact mode, unlike newline(), which writes a space
        // there.
        return raw("\n");
    }

    public <T> Dumper writeln(T var)
    {
        return p(var).writeln();
    }

    public <N, V> Dumper writeln(N name, V var)
    {
        return write(name, var).writeln();
    }

    public <N, V> Dumper writeln(N name, V var, String delimiter)
    {
        return write(name, var, delimiter).writeln();
    }

    public static <T> String print(T var)
    {
        // Renders into a fresh detail-mode dumper at depth zero and returns the text.
        return new Dumper().p(var).toString();
    }

    public static <T> void show(T var)
    {
        new Dumper().p(var).print();
    }

    public static <T> void show(String prompt, T var)
    {
        new Dumper().show_var(prompt, var);
    }

    public static <T> void show(String prompt, T var, boolean compact)
    {
        new Dumper(compact).show_var(prompt, var);
    }

    public void print()
    {
    }

}
