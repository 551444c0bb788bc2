package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.Collection;

/** Class XmlOutputStream.
 *
 * This class provides the ability to stream an object to an XML
 * output stream.
 */
public class XmlOutputStream
implements Dumpable
{
    /** Default XmlOutputStream constructor.
     */
    public XmlOutputStream()
    { node_ = new Node(); }

    /**
     * Adds one child named fldName for each element of c. Each child takes the parent's dumping
     * level. Existing children are kept, so repeated calls add more items. A null collection adds
     * nothing, except at level 1 (full dump), where an object created from c1 becomes a
     * placeholder item.
     */
    private static <T> void append(Node n,
        Collection<T> c, String fldName, Class<? extends T> c1)
    {
        if((c != null))
        {
            for(T obj: c)
            {
                Node item = new Node(fldName);
                // The level is set before write() so the item is written at the parent's level,
                // not at whatever level a fresh Node starts with.
                item.dumping(n.dumping());
                item.write(obj);
                n.addChild(item);
            }
        }
        else if((n.dumping() == 1))
        {
            Node item = new Node(fldName);
            item.dumping(n.dumping());
            // Null is passed as the existing object, so createObject has only the class c1 to
            // build from.
            T obj = NodeBase.<T>createObject(null, c1);
            item.write(obj);
            n.addChild(item);
        }
        return;
    }

    /**
     * The node's children are cleared first, so encoding the same list field twice leaves only the
     * second set of items.
     */
    private static <T> void write(Node n,
        Collection<T> lst, String itemName, Class<? extends T> c)
    {
        n.clearChildren();
        append(n, lst, itemName, c);
        return;
    }
    /** Retrieve an attribute from this node.
     * @param name attribute name.
     *
     * @return requested attribute object.
     */
    public Attr attr(String name)
    { return node().attr(name); }
    /** Referneces this node's child by name.
     * @param name child name.
     *
     * @return Specified child object.
     */
    public Node child(String name)
    { return node().child(name); }
    /** Encodes structure content.
     * @param id schema identifier.
     * @param fieldName structure field name.
     * @param value structure content value.
     * @param source source file name (for dumping).
     */
    public <T> void content(int id,
        String fieldName, T value, String source)
    {
        // A null value is written only in full-dump mode (level 1). In other modes a null leaves
        // the base node untouched.
        if(((value != null) || dumping()))
        {
            node().write(value);
        }
        return;
    }
    /** Perform formatted object dump.
     * @param dumper Dumper object.
     */
    public void dump(Dumper dumper)
    {
        // Dumps at level 3, the level dumpingLog() tests for, with the dumper's depth as the
        // formatting level. The stream's own level is not changed.
        dumper.raw(encode(3, dumper.deep()));
        return;
    }
    /** Retrieves stream (node) dumping level.
     *
     * @return if dumping ALL parameters will be included..
     */
    public boolean dumping()
    { return(node().dumping() == 1); }
    /** Retrieves stream (node) dumping level.
     *
     * @return if dumping LOG parameters will be included.
     */
    public boolean dumpingLog()
    { return(node().dumping() == 3); }
    /** Encode this node, all children, and all attributes into the
     * supplied string buffer.
     * @param dumping node dumping level.
     * @param level node level (for formatting).
     *
     * @return structure encoded into the buffer.
     */
    public String encode(int dumping, int level)
    { return node().encode(dumping, level); }
    /** Called on parsing entry to structure.
     * Names the base node after the key if it has no name yet.
     * @param parent parent object or null.
     * @param key base node name.
     */
    public void enter(Object parent, String key)
    {
        // Null or empty keys are ignored. Only the first non-empty key names the node; later
        // enter() calls keep that name.
        if((key != null) && (key.length() != 0))
        {
            if(node_.nameIsEmpty())
            { node_.setName(key); }
        }
        return;
    }
    /** Encode a boolean field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Boolean value, String source)
    {
        // In full-dump mode a missing value is written as its type's default so every field
        // appears: false here, and 0, ' ', "" or an empty array in the sibling overloads. In other
        // modes a null field is omitted.
        if(((value == null) && dumping()))
        {
            value = false;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode an attribute aware character field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param attrName attribute name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the attribute must be protected from dump in LOG mode.
     */
    public void field_attr(int id, String fieldName,
        String attrName, String value, String source, boolean secret)
    {
        // At level 3 a secret value is replaced by NodeBase.protectedString. That call receives
        // only the value's size, so the text never reaches the output. A null secret falls through
        // to the normal branch.
        if(((dumpingLog() && secret) && (value != null)))
        {
            Node childNode = child(fieldName);
            childNode.attr(attrName).
                write(NodeBase.protectedString(Util.size(value)));
        }
        else if(((value != null) || dumping()))
        {
            // In full-dump mode a null value is still written, into the attribute under the child.
            Node childNode = child(fieldName);
            childNode.attr(attrName).write(value);
        }
        return;
    }
    /** Encode an attribute aware list field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param c object type container.
     */
    public <T> void field_list(int id, String fieldName,
        Collection<T> value, String source, Class<? extends T> c)
    {
        if(((value != null) || dumping()))
        {
            // Items are added directly under the base node, not under a child named fieldName.
            // Existing children are not cleared, unlike the list field() overload.
            Node childNode = node();
            append(childNode, value, fieldName, c);
        }
        return;
    }
    /** Called on parsing exit from structure.
     */
    public void leave() {}
    /** Utility helper method for retrieving this node.
     *
     * @return this node.
     */
    public Node node()
    {
        // node_ is null when the stream was built from a null Node. It is then replaced by a fresh
        // unnamed Node.
        if((node_ == null))
        {
            node_ = new Node();
        }
        return node_;
    }
    /** Return string representation for this node.
     *
     */
    public String toFormatted()
    { return node().toFormatted(); }
    /** Return string representation for this node.
     *
     */
    public String toString()
    { return toFormatted(); }
    /** Return XML representation for this node.
     *
     */
    public String toXml()
    { return node().toXml(); }
    /** Encode a boolean field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Boolean value, String source)
    {
        // Same null rules as field(), but the value goes into an attribute of the base node
        // instead of a child element.
        if(((value == null) && dumping()))
        {
            value = false;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Adjust streams serialization level.
     * @param level dumping level.
     */
    public void dumping(int level)
    { node().dumping(level); }
    /** Creates a new Stream with the supplied dumping level.
     * @param dumping dumping level.
     */
    public XmlOutputStream(int dumping)
    {
        // this() must run first so that node_ exists before its level is set.
        this();
        node_.dumping(dumping);
    }
    /** Encode a character stream field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the content must be protected from dump in LOG mode.
     */
    public void content(int id, String fieldName,
        String value, String source, boolean secret)
    {
        if(((dumpingLog() && secret) && (value != null)))
        {
            Node childNode = node();
            childNode.write(NodeBase.protectedString(Util.size(value)));
        }
        else if(((value != null) || dumping()))
        {
            Node childNode = node();
            // Even in full-dump mode a null string writes nothing, so the base node keeps its
            // previous content.
            if((value != null))
            {
                childNode.write(value);
            }
        }
        return;
    }
    /** Encode a helper object implementing the XmlCodecInterface.
     * @param codec output helper.
     */
    public void write(XmlCodecInterface codec)
    {
        if((codec != null))
        {
            // The codec encodes itself into this stream. A null codec writes nothing.
            codec.encode(this);
        }
        return;
    }
    /** Encode a character field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Character value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = ' ';
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a character field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Character value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = ' ';
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /**
     * Encode an attribute aware binary field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param attrName attribute name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the attribute must be protected from dump in LOG mode.
     */
    public void field_attr(int id, String fieldName,
        String attrName, byte[] value, String source, boolean secret)
    {
        if(((dumpingLog() && secret) && (value != null)))
        {
            Node childNode = child(fieldName);
            String protectdString =
                NodeBase.protectedString(Util.size(value));
            childNode.attr(attrName).write(protectdString);
        }
        else if(((value != null) || dumping()))
        {
            Node childNode = child(fieldName);
            childNode.attr(attrName).write(value);
        }
        return;
    }
    /** Creates a new Stream whose base node has the supplied name.
     * @param name base node name.
     */
    public XmlOutputStream(String name)
    { node_ = new Node(name); }
    /** Encode a binary byte field in the output stream.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the content must be protected from dump in LOG mode.
     */
    public void content(int id, String fieldName,
        byte[] value, String source, boolean secret)
    {
        // A null array in full-dump mode is passed to write() unchanged, unlike the String
        // overload.
        if(((dumpingLog() && secret) && (value != null)))
        {
            Node childNode = node();
            String protectdString =
                NodeBase.protectedString(Util.size(value));
            childNode.write(protectdString);
        }
        else if(((value != null) || dumping()))
        {
            Node childNode = node();
            childNode.write(value);
        }
        return;
    }
    /** Encode a byte field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Byte value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = (byte) 0;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Creates a new Stream using the supplied instance
     * of node as the underlying work instance.
     * @param node base node.
     */
    public XmlOutputStream(Node node)
    { node_ = node; }
    /** Encode a byte field ad an attribute.
     *
     */
    public void attr(int id, String fieldName, Byte value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = (byte) 0;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a short field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Short value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = (short) 0;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a short field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Short value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = (short) 0;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a integer field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Integer value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a integer field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Integer value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a long field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Long value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0L;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a long field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Long value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0L;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a float field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Float value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0.0F;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a float field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Float value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0.0F;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a double field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, Double value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0.0;
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a double field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, Double value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = 0.0;
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a String field in the output.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, String value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = "";
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a String as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, String value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = "";
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a SECRET String field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the attribute must be protected from dump in LOG mode..
     */
    public void field(int id, String fieldName,
        String value, String source, boolean secret)
    {
        // Only non-null secrets are masked. Everything else, including null, goes through the
        // plain overload and its full-dump default.
        if((dumpingLog() && secret) && (value != null))
        {
            Node child = child(fieldName);
            String protectdString =
                NodeBase.protectedString(Util.size(value));
            child.write(protectdString);
        }
        else
        {
            field(id, fieldName, value, source);
        }
        return;
    }
    /** Encode a SECRET attribute as a String.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the attribute must be protected from dump in LOG mode..
     */
    public void attr(int id, String fieldName,
        String value, String source, boolean secret)
    {
        // Same masking rule as the secret field(), applied to an attribute of the base node.
        if((dumpingLog() && secret) && (value != null))
        {
            String protectdString =
                NodeBase.protectedString(Util.size(value));
            attr(fieldName).write(protectdString);
        }
        else
        {
            attr(id, fieldName, value, source);
        }
        return;
    }
    /** Encode a binary byte array in the output.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void field(int id, String fieldName, byte[] value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = new byte[0];
        }
        if((value != null))
        {
            Node child = child(fieldName);
            child.write(value);
        }
        return;
    }
    /** Encode a binary block aware field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     */
    public void attr(int id, String fieldName, byte[] value, String source)
    {
        if(((value == null) && dumping()))
        {
            value = new byte[0];
        }
        if((value != null))
        {
            attr(fieldName).write(value);
        }
        return;
    }
    /** Encode a binary field.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the attribute must be protected from dump in LOG mode.
     */
    public void field(int id, String fieldName,
        byte[] value, String source, boolean secret)
    {
        if((dumpingLog() && secret) && (value != null))
        {
            Node child = child(fieldName);
            String protectdString =
                NodeBase.protectedString(Util.size(value));
            child.write(protectdString);
        }
        else
        {
            field(id, fieldName, value, source);
        }
        return;
    }
    /** Encode a binary block aware field as an attribute.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param secret if the attribute must be protected from dump in LOG mode.
     */
    public void attr(int id, String fieldName,
        byte[] value, String source, boolean secret)
    {
        if((dumpingLog() && secret) && (value != null))
        {
            String protectdString =
                NodeBase.protectedString(Util.size(value));
            attr(fieldName).write(protectdString);
        }
        else
        {
            attr(id, fieldName, value, source);
        }
        return;
    }
    /** Encode a helper object implementing the XmlCodecInterface.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value structure content value.
     * @param source source file name (for dumping).
     * @param c1 inherited structure base class.
     */
    public <T extends XmlCodecInterface> void
    field(int id, String fieldName,
        T value, String source, Class<? extends T> c1)
    {
        // In full-dump mode a missing structure is replaced by one that NodeBase.createObject
        // builds from c1. If that yields null, nothing is written.
        if((dumping() && (value == null)))
        {
            value = NodeBase.<T>createObject(value, c1);
        }
        if((value != null))
        {
            Node childNode = child(fieldName);
            childNode.write(value);
        }
        return;
    }
    /** Encode an atomic list field.
     * Atomic types do not consume level.
     * @param id schema identifier.
     * @param fieldName field name.
     * @param value field content.
     * @param source source file name (for dumping).
     * @param itemName item field name (xxx[n]).
     * @param c object type container.
     */
    public <T> void
    field(int id, String fieldName, Collection<T> value,
        String source, String itemName, Class<? extends T> c)
    {
        // Items go under a child named fieldName, each item named itemName. write() clears that
        // child first.
        if(((value != null) || dumping()))
        {
            Node childNode = child(fieldName);
            write(childNode, value, itemName, c);
        }
        return;
    }
    /**
     * Base node that receives all output. Every constructor creates one except the Node
     * constructor, which may leave it null until node() is called.
     */
    private Node node_;
}
