/*
 * Checked exception for XML codec failures; the two-argument form records a Node.DecodeResults
 * value and puts it before the message, joined by " at ".
 */
package com.huawei.ecs.mtk.xml;

/**
 * codec exception.
 */
public class XmlCodecException extends Exception {
    private static final long serialVersionUID = 1L;

    private Node.DecodeResults err_;

    /**
     * Null when built with the no-argument constructor, which XML.format uses.
     */
    public Node.DecodeResults getErr() {
        return err_;
    }

    public XmlCodecException() {
    }

    public XmlCodecException(Node.DecodeResults err, String msg) {
        super(err.toString() + " at " + msg);
        err_ = err;
    }
}
