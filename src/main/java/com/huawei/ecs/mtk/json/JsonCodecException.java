package com.huawei.ecs.mtk.json;

/**
 * Raised when a JSON value cannot be decoded into the requested type.
 */
public class JsonCodecException extends Exception
{
    private static final long serialVersionUID = 1L;

    public JsonCodecException(String msg)
    {
        super(msg);
    }
}
