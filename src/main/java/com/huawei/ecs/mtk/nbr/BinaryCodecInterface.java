package com.huawei.ecs.mtk.nbr;

/**
 * A type that writes itself into and reads itself from binary streams.
 */
public interface BinaryCodecInterface
{
    void encode(BinaryOutStream out);

    void decode(BinaryInStream in) throws CodecException;
}
