/*
 * Reads typed fields out of a tree of encoded values: the raw bytes are parsed once by Parser.from
 * into a ValueBase, and each stream wraps one node of that tree. The public read(idx, ...)
 * overloads fetch the child at idx through get, wrap it in a new BinaryInStream and call the
 * matching private read, which converts the node's raw string, or returns the caller's default
 * when the node is absent. A BinaryCodecInterface object decodes itself from a stream passed to
 * it. Collections walk the node's value list, with each element decoded by the generic read(T,
 * Class) path. Map entries are read with the key at index 1 and the value at index 2, the nesting
 * BinaryOutStream writes for entries.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 二进制编码基本信息读取，二进制编码的基本输入组件，实现对按照规范编码后的二进制
 *          数据,根据既定规范解析已获得对已编码的基本数据进行读取和解析。
 * 
 * @see Parser
 */
public class BinaryInStream implements Dumpable
{
    /**
     * A null value_ means the field is absent; every read on such a stream returns the caller's
     * default.
     */
    private ValueBase value_;
    
    /**
     * 从二进制构造，实现对已编码的数据流进行读取和解析。
     * 
     * @param rawData
     */
    public BinaryInStream(byte[] rawData) throws CodecException
    {
        // Parsing happens immediately; failures from Parser.from surface as the declared
        // CodecException.
        init(rawData);
    }
    
    /**
     * 从字符流构造，将接口需要处理的数据封装成面向二进制系统处理的格式。
     * 
     * @param str
     */
    public BinaryInStream(istr str) throws CodecException
    {
        init(str);
    }
    
    /**
     * 构造
     * 
     * @param data
     */
    public BinaryInStream(ValueBase data)
    {
        // No parsing happens here; a null node gives an absent stream, which is how missing
        // children become defaults.
        value_ = data;
    }
    
    /**
     * @param <T> 类型
     * @param src 资源
     * @param dcls 参数
     * @return T
     * @throws CodecException 异常
     */
    public static <T> T create(T src, Class<? extends T> dcls)
        throws CodecException
    {
        // When the caller supplies src, that object is reused so decoding fills it in place;
        // otherwise a new instance is made through the class's no-argument constructor.
        if (src != null)
        {
            return src;
        }
        if ( dcls == null )
        {
            return null;
        }
        
        try
        {
            return dcls.newInstance();
        }
        catch (InstantiationException ignore)
        {
            // Boxed primitives have no no-argument constructor, so newInstance throws and a zero
            // or false placeholder is returned instead. Its only job is to select the right branch
            // in read(T, Class). Example: Integer.class gives Integer 0.
            if (dcls == Long.class)
            {
                return dcls.cast(new Long(0));
            }
            else if (dcls == Integer.class)
            {
                return dcls.cast(new Integer(0));
            }
            else if (dcls == Short.class)
            {
                return dcls.cast(new Short((short)0));
            }
            else if (dcls == Byte.class)
            {
                return dcls.cast(new Byte((byte)0));
            }
            else if (dcls == Character.class)
            {
                return dcls.cast(new Character((char)0));
            }
            else if (dcls == Boolean.class)
            {
                return dcls.cast(new Boolean(false));
            }
            else
            {
                // Any other class that cannot be instantiated, such as an interface or abstract
                // class, is rejected here.
                throw new CodecException("creating unsupported type = "
                    + dcls.getName());
            }
        }
        catch (IllegalAccessException e)
        {
            // Raised when the no-argument constructor is not accessible.
            throw new CodecException(e.toString());
        }
    }
    
    /* (non-Javadoc)
     * @see com.huawei.ecs.mtk.util.Dumpable#dump(com.huawei.ecs.mtk.util.Dumper)
     * @param dumper -- 
     */
    @Override
    public void dump(Dumper dumper)
    {
        dumper.enter(BinaryInStream.class.getName());
        
        // Only the parsed value tree is dumped; this stream holds no other state.
        dumper.write("value", value_);

        dumper.leave();
    }
    
    /**
     * @param rawData 参数
     * @throws CodecException 异常
     */
    public void init(byte[] rawData) throws CodecException
    {
        // Wraps the array in an istr and parses it through the istr overload.
        init(new istr(rawData));
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return boolean
     */
    public boolean read(int idx, boolean defval)
    {
        // Each indexed read follows the same pattern. When this stream has no value, get returns
        // null, the wrapper stream is absent, and defval comes back unchanged.
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return char
     */
    public char read(int idx, char defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return byte
     */
    public byte read(int idx, byte defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return short 
     */
    public short read(int idx, short defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return int
     */
    public int read(int idx, int defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return long
     */
    public long read(int idx, long defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Boolean
     */
    public Boolean read(int idx, Boolean defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Character
     */
    public Character read(int idx, Character defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Byte
     */
    public Byte read(int idx, Byte defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Short
     */
    public Short read(int idx, Short defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Integer
     */
    public Integer read(int idx, Integer defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Long
     */
    public Long read(int idx, Long defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return String
     * @throws CodecException --
     */
    public String read(int idx, String defval) throws CodecException
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return Bytes
     */
    public Bytes read(int idx, Bytes defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param idx -- 
     * @param defval -- 
     * @return byte[]
     */
    public byte[] read(int idx, byte[] defval)
    {
        return new BinaryInStream(get(idx)).read(defval);
    }
    
    /**
     * @param <T> --
     * @param idx -- 
     * @param src -- 
     * @param dcls -- 
     * @return T 
     * @throws CodecException --
     */
    public <T> T read(int idx, T src, Class<? extends T> dcls)
        throws CodecException
    {
        // Goes through create and runtime-type dispatch, so the element class decides how the
        // child is decoded.
        return new BinaryInStream(get(idx)).read(src, dcls);
    }
    
    /**
     * @param codec -- 
     * @return BinaryCodecInterface
     * @throws CodecException --
     */
    public <T extends BinaryCodecInterface> T read(T codec)
        throws CodecException
    {
        // The codec must already exist. It decodes from this stream's whole node, not from a
        // child, so nested objects are reached by first selecting a child with the indexed
        // overloads.
        if (codec == null)
        {
            throw new CodecException("not allocated");
        }
        codec.decode(this);
        return codec;
    }
    
    /**
     * @param <T> --
     * @param idx -- 
     * @param src -- 
     * @param codec -- 
     * @return Collection
     * @throws CodecException --
     */
    public <T> Collection<T> read(int idx,
        Collection<T> src,
        Class<? extends T> codec) throws CodecException
    {
        // The child at idx must be a list node; each of its items becomes one element.
        return new BinaryInStream(get(idx)).read(src, codec);
    }
    
    /**
     * @param src 参数
     * @return true
     */
    private boolean read(boolean src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            // Only the first byte of the raw string counts: zero is false, anything else is true.
            return value_string().get(0) == 0 ? false : true;
        }
    }
    
    /**
     * @param src 参数
     * @return char
     */
    private char read(char src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            // readInt yields a long, and the narrowing casts keep only the low bits. Example: 300
            // read as a byte becomes 44, and 65 read as a char becomes 'A'.
            return (char)BinaryStream.readInt(value_string());
        }
    }
    
    /**
     * @param src 参数
     * @return byte 
     */
    private byte read(byte src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            return (byte)BinaryStream.readInt(value_string());
        }
    }
    
    /**
     * @param src 参数
     * @return short
     */
    private short read(short src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            return (short)BinaryStream.readInt(value_string());
        }
    }
    
    /**
     * @param src 参数
     * @return int
     */
    private int read(int src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            return (int)BinaryStream.readInt(value_string());
        }
    }
    
    /**
     * @param src 参数
     * @return long
     */
    private long read(long src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            return BinaryStream.readInt(value_string());
        }
    }
    
    /**
     * @param src 参数
     * @return Boolean
     */
    private Boolean read(Boolean src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            // Unlike the primitive versions, the boxed readers return null rather than the default
            // when the value is present but its raw string is empty.
            istr str = value_string();
            if (str == null || str.empty())
            {
                return null;
            }
            return str.get(0) == 0 ? false : true;
        }
    }
    
    /**
     * @param src 参数
     * @return Character
     */
    private Character read(Character src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            if (str == null || str.empty())
            {
                return null;
            }
            return (char)BinaryStream.readInt(str);
        }
    }
    
    /**
     * @param src 参数
     * @return Byte
     */
    private Byte read(Byte src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            if (str == null || str.empty())
            {
                return null;
            }
            return (byte)BinaryStream.readInt(str);
        }
    }
    
    /**
     * @param src 参数
     * @return Short
     */
    private Short read(Short src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            if (str == null || str.empty())
            {
                return null;
            }
            return (short)BinaryStream.readInt(str);
        }
    }
    
    /**
     * @param src 参数
     * @return Integer
     */
    private Integer read(Integer src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            if (str == null || str.empty())
            {
                return null;
            }
            return (int)BinaryStream.readInt(str);
        }
    }
    
    /**
     * @param src 参数
     * @return Long
     */
    private Long read(Long src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            if (str == null || str.empty())
            {
                return null;
            }
            return BinaryStream.readInt(str);
        }
    }
    
    /**
     * @param src 参数
     * @return String
     * @throws CodecException --
     */
    private String read(String src) throws CodecException
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            if (str == null || str.empty())
            {
                // An empty but present string decodes to "", not to null or the default.
                return new String();
            }
            try
            {
                // Decodes only the istr's window, pos through pos+len, using
                // BinaryStream.DEFAULT_CHARSET.
                return new String(str.buf(), str.pos(), str.len(), BinaryStream.DEFAULT_CHARSET);
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.beginError().p(e).end();
                throw new CodecException(e.toString());
            }
        }
    }
    
    /**
     * @param src 参数
     * @return Bytes
     */
    private Bytes read(Bytes src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            // A caller-supplied Bytes is refilled through assign; otherwise a new Bytes is built
            // from the raw string.
            if (src == null)
            {
                src = new Bytes(str);
            }
            else
            {
                src.assign(str);
            }
            return src;
        }
    }
    
    /**
     * @param src 参数
     * @return byte[]
     */
    private byte[] read(byte[] src)
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            istr str = value_string();
            return str == null ? null : str.getBytes();
        }
    }
    
    /**
     * @param <T> --
     * @param src 参数
     * @param dcls 参数
     * @return T
     * @throws CodecException --
     */
    @SuppressWarnings("unchecked")
    private <T> T read(T src, Class<? extends T> dcls) throws CodecException
    {
        // create returns src itself when given, so the branch below is chosen by the runtime type
        // of the caller's object.
        Object created = create(src, dcls);
        // An absent value read without src would otherwise return the placeholder zero or false
        // from create, so it is turned into null. Types made through a real constructor are not
        // reset: String.class with an absent value yields "" because read(String) returns the
        // created empty string.
        if (src == null && is_null() && (created instanceof Long || created instanceof Integer
            || created instanceof Short || created instanceof Byte
            || created instanceof Character || created instanceof Boolean))
        {
            created = null;
        }
        if (created != null)
        {
            // BinaryCodecInterface is tested first, so a class that implements it is always
            // decoded through its own decode method, whatever other type it also has.
            if (created instanceof BinaryCodecInterface)
            {
                created = dcls.cast(read((BinaryCodecInterface)created));
            }
            else if (created instanceof Bytes)
            {
                created = dcls.cast(read((Bytes)created));
            }
            else if (created instanceof byte[])
            {
                created = dcls.cast(read((byte[])created));
            }
            else if (created instanceof String)
            {
                created = dcls.cast(read((String)created));
            }
            else if (created instanceof Long)
            {
                created = dcls.cast(read((Long)created));
            }
            else if (created instanceof Integer)
            {
                created = dcls.cast(read((Integer)created));
            }
            else if (created instanceof Short)
            {
                created = dcls.cast(read((Short)created));
            }
            else if (created instanceof Byte)
            {
                created = dcls.cast(read((Byte)created));
            }
            else if (created instanceof Character)
            {
                created = dcls.cast(read((Character)created));
            }
            else if (created instanceof Boolean)
            {
                created = dcls.cast(read((Boolean)created));
            }
            else
            {
                // Any other runtime type, for example a List passed as dcls, cannot be decoded by
                // this path.
                throw new CodecException("decoding unsupported type = "
                    + dcls.getName());
            }
        }
        // The unchecked cast holds because every branch passed its result through dcls.cast, and
        // created is null when dcls is null or an absent boxed value is read without src.
        return (T) created;
    }
    
    /**
     * @param <T> --
     * @param src 参数
     * @param dcls 参数
     * @return Collection
     * @throws CodecException --
     */
    @SuppressWarnings("unchecked")
    private <T> Collection<T> read(Collection<T> src, Class<? extends T> dcls)
        throws CodecException
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            // A node with no value list leaves src unchanged, the same as an absent node.
            List<ValueItem> vl = value_list();
            if (vl == null)
            {
                return src;
            }
            else
            {
                if (src == null)
                {
                    // When the caller passes no collection, an ArrayList is created to hold the
                    // results.
                    src = new ArrayList<T>();
                }
                for (ValueItem vi : vl)
                {
                    BinaryInStream val = new BinaryInStream(vi.value());
                    // Each item is decoded with no src, so absent boxed items come back null and
                    // are skipped; the result can hold fewer elements than the encoded list.
                    Object codec = val.read((Object) null, dcls);
                    if (codec != null)
                    {
                        src.add((T) codec);
                    }
                }
                return src;
            }
        }
    }
    
    /**
     * @param <K> --
     * @param <V> --
     * @param src 参数
     * @param kcls 参数
     * @param vcls 参数
     * @return Map
     * @throws CodecException --
     */
    @SuppressWarnings("unchecked")
    private <K, V> Map<K, V> read(Map<K, V> src,
        Class<? extends K> kcls,
        Class<? extends V> vcls) throws CodecException
    {
        if (is_null())
        {
            return src;
        }
        else
        {
            List<ValueItem> vl = value_list();
            if (vl == null)
            {
                return src;
            }
            else
            {
                if (src == null)
                {
                    // When no map is passed, a TreeMap is used, so keys need a natural ordering or
                    // put throws ClassCastException.
                    src = new TreeMap<K, V>();
                }
                for (ValueItem vi : vl)
                {
                    BinaryInStream val = new BinaryInStream(vi.value());
                    // Each list item is an entry node with the key at index 1 and the value at
                    // index 2. Entries whose key decodes to null are dropped, while null values
                    // are kept.
                    Object key = val.read(1, (Object) null, kcls);
                    Object value = val.read(2, (Object) null, vcls);
                    if (key != null)
                    {
                        src.put((K) key, (V) value);
                    }
                }
                return src;
            }
        }
    }
    
    
    /**
     * @return boolean
     */
    private boolean is_null()
    {
        // Absence is decided only by the wrapped node being null.
        return (value_ == null);
    }
    
    /**
     * @return List 
     */
    private List<ValueItem> value_list()
    {
        // Returns null for an absent node, so callers fall back to src.
        return is_null() ? null : value_.value_list();
    }
    
    /**
     * @return istr 
     */
    private istr value_string()
    {
        // Returns null for an absent node; the primitive readers call it only after their own
        // is_null check.
        return is_null() ? null : value_.value_string();
    }
    
    /**
     * 解析数据
     * 
     * @param rawData 数据
     * @throws CodecException 异常
     */
    public void init(istr rawData) throws CodecException
    {
        // Replaces any tree parsed earlier, so calling init again re-points the stream at new
        // data.
        value_ = Parser.from(rawData);
    }
    
    /**
     * @param idx 取值序号
     * @return ValueBase
     */
    private ValueBase get(int idx)
    {
        // Gives null when this stream is absent, which makes the indexed reads return their
        // defaults.
        return value_ == null ? null : value_.get(idx);
    }
}
