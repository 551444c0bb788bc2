package com.huawei.ecs.mtk.pml;

/**
 * Raised when a value cannot be encoded or decoded.
 */
public class CodecException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CodecException(String msg)
    {
        super(msg);
    }
}
