package com.huawei.ecs.mtk.pml;

/**
 * A type that writes itself into and reads itself from PML units.
 */
public interface PmlCodecInterface
{
    void encode(PmlOutStream out);

    void decode(PmlInStream in) throws CodecException;
}
