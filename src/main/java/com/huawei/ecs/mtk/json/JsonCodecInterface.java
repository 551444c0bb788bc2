package com.huawei.ecs.mtk.json;

/**
 * A type that writes itself into and reads itself from JSON streams.
 */
public interface JsonCodecInterface
{
    void encode(JsonOutStream out);

    void decode(JsonInStream in) throws JsonCodecException;
}
