package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.Collection;
import java.util.Map;

/**
 * 二进制编码基本信息输出，二进制编码的基本输出组件，实现对按照规范需要编码二进制
 *          数据,根据规范对已编码的基本数据进行写入和封装。
 */
public class BinaryOutStream implements Dumpable
{
    /**
     * A single buffer that collects all writes. reset empties it so the stream can be reused.
     */
    private BinaryStream bs_;
    
    /**
     * 构造函数
     */
    public BinaryOutStream()
    {
        bs_ = new BinaryStream();
    }
    
    /**
     * 该方法提交数据成为树状数据节点
     */
    private void nestBegin()
    {
        // Every nestBegin in this class is paired with a nestEnd after the nested content.
        writeRaw(BinaryStream.NEST_BEGIN);
    }
    
    /**
     * 该方法是提交树状数据的终止标记
     */
    private void nestEnd()
    {
        writeRaw(BinaryStream.NEST_END);
    }
    
    /**
     * @param idx 序号
     */
    private void writeRaw(int idx)
    {
        // The index is written raw, ahead of the value it labels.
        bs_.writeRaw(idx);
    }
    
    /* (non-Javadoc)
     * @see com.huawei.ecs.mtk.util.Dumpable#dump(com.huawei.ecs.mtk.util.Dumper)
     * @param dumper -- 
     */
    @Override
    public void dump(Dumper dumper)
    {
        String name = BinaryOutStream.class.getName().toString();
        dumper.enter(name);
        
        // The dump shows the encoded buffer as it stands.
        dumper.write("buffer", str());
        
        dumper.leave();
    }
    
    /**
     * 根据低级别的编码二进制返回字节数组
     * 
     * @return 字节数组
     */
    public byte[] getBytes()
    {
        // Returns the bytes written so far.
        return str().getBytes();
    }
    
    /**
     * 重设
     */
    public void reset()
    {
        bs_.reset();
    }
    
    /**
     * @return istr 串对象
     */
    public istr str()
    {
        return bs_.str();
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, boolean src)
    {
        // Primitive overloads always emit the index and a value. The boxed and reference overloads
        // below write nothing for null, so the field is absent and the reader returns its default.
        writeRaw(idx);
        write(src);
    }
    
    /**
     * @param bytes 字节
     */
    private void writeRaw(byte[] bytes)
    {
        bs_.writeRaw(bytes);
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, char src)
    {
        writeRaw(idx);
        write(src);
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, byte src)
    {
        writeRaw(idx);
        write(src);
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, short src)
    {
        writeRaw(idx);
        write(src);
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, int src)
    {
        writeRaw(idx);
        write(src);
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, long src)
    {
        writeRaw(idx);
        write(src);
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Boolean src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Character src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Byte src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Short src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Integer src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Long src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, String src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, Bytes src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, istr src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, byte[] src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     * @param len -- 
     */
    public void write(int idx, byte[] src, int len)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src, len);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     * @param pos -- 
     * @param len -- 
     */
    public void write(int idx, byte[] src, int pos, int len)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src, pos, len);
        }
    }
    
    /**
     * @param idx -- 
     * @param src -- 
     */
    public void write(int idx, BinaryCodecInterface src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param <T> 类型
     * @param idx -- 
     * @param src -- 
     */
    public <T> void write(int idx, Collection<T> src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param <K> 类型
     * @param <V> 类型
     * @param idx -- 
     * @param src -- 
     */
    public <K, V> void write(int idx, Map<K, V> src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param <K> 类型
     * @param <V> 类型
     * @param idx -- 
     * @param src -- 
     */
    private <K, V> void write(int idx, Map.Entry<K, V> src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param <T> 类型
     * @param idx -- 
     * @param src -- 
     */
    private <T> void write(int idx, T src)
    {
        if (src != null)
        {
            writeRaw(idx);
            write(src);
        }
    }
    
    /**
     * @param sub -- 
     */
    private void write(boolean sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(char sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(byte sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(short sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(int sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(long sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Boolean sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Character sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Byte sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Short sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Integer sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Long sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(String sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(Bytes sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(istr sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     */
    private void write(byte[] sub)
    {
        bs_.write(sub);
    }
    
    /**
     * @param sub -- 
     * @param len -- 
     */
    private void write(byte[] sub, int len)
    {
        bs_.write(sub, len);
    }
    
    /**
     * @param sub -- 
     * @param pos -- 
     * @param len -- 
     */
    private void write(byte[] sub, int pos, int len)
    {
        bs_.write(sub, pos, len);
    }
    
    /**
     * @param <T> 类型
     * @param src -- 
     */
    private <T> void write(Collection<T> src)
    {
        // A collection is framed by NEST_BEGIN and NEST_END, with every element under index 0. The
        // reader walks the nested list in that order.
        nestBegin();
        
        if (src != null)
        {
            for (T t : src)
            {
                BinaryOutStream ppe = this;
                // This resolves to write(int, T). Null elements are skipped entirely and the rest
                // go through the type dispatch in write(T). A Collection or Map used as an element
                // is not in that dispatch and throws RuntimeException.
                ppe.write(0, t);
            }
        }
        nestEnd();
    }
    
    /**
     * @param <K> 类型
     * @param <V> 类型
     * @param src -- 
     */
    private <K, V> void write(Map<K, V> src)
    {
        nestBegin();
        
        if (src != null)
        {
            for (Map.Entry<K, V> _value : src.entrySet())
            {
                BinaryOutStream ppe = this;
                // Each entry is written as its own nested value under index 0.
                ppe.write(0, _value);
            }
        }
        nestEnd();
    }
    
    /**
     * @param <K> 类型
     * @param <V> 类型
     * @param src -- 
     */
    private <K, V> void write(Map.Entry<K, V> src)
    {
        nestBegin();
        
        if (src != null)
        {
            // The key goes under index 1 and the value under index 2, the same indices
            // BinaryInStream reads for map entries. A null key or value is left out of the entry.
            write(1, src.getKey());
            write(2, src.getValue());
        }
        nestEnd();
    }
    
    /**
     * @param <T> 类型
     * @param src -- 
     */
    private <T> void write(T src)
    {
        if (src == null)
        {
            writeRaw(0);
        }
        else if (src instanceof BinaryCodecInterface)
        {
            // The dispatch order mirrors BinaryInStream.read(T, Class). The codec check comes
            // first, so codec classes always encode through encode().
            write((BinaryCodecInterface)src);
        }
        else if (src instanceof Bytes)
        {
            write((Bytes)src);
        }
        else if (src instanceof byte[])
        {
            write((byte[])src);
        }
        else if (src instanceof String)
        {
            write((String)src);
        }
        else if (src instanceof Long)
        {
            write((Long)src);
        }
        else if (src instanceof Integer)
        {
            write((Integer)src);
        }
        else if (src instanceof Short)
        {
            write((Short)src);
        }
        else if (src instanceof Byte)
        {
            write((Byte)src);
        }
        else if (src instanceof Character)
        {
            write((Character)src);
        }
        else if (src instanceof Boolean)
        {
            write((Boolean)src);
        }
        else
        {
            // An unsupported type raises an unchecked RuntimeException here, while the reader
            // raises CodecException.
            throw new RuntimeException("encoding unsupported type = "
                + src.getClass().getName());
        }
    }
    
    /**
     * @param src -- 
     */
    public void write(BinaryCodecInterface src)
    {
        if (src == null)
        {
            // A null codec writes a bare 0 marker with no nest frame around it.
            writeRaw(0);
        }
        else
        {
            // The codec's fields are framed as one nested value, which the reader hands to the
            // codec's decode as a single node.
            nestBegin();
            src.encode(this);
            nestEnd();
        }
    }
}
