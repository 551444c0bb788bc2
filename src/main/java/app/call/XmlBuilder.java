package app.call;

/**
 * Builds small XML command strings by concatenation. Each method wraps its int arguments in a
 * tupCall root and one named child element, with CRLF after each field. Only ints are inserted,
 * and their decimal text needs no escaping.
 */
public class XmlBuilder {

    public static String videoControlXml(int callId, int videoOperation, int module){
        // For example, videoControlXml(3,1,2) returns
        // "<tupCall><videoControl><callId>3</callId>\r\n<operation>1</operation>\r\n<module>2</module>\r\n</videoControl>\r\n</tupCall>";
        // there is no CRLF before callId.
        return "<tupCall>"
                + "<videoControl>"
                + "<callId>"+callId+"</callId>"
                + "\r\n"

                + "<operation>"+videoOperation+"</operation>"
                + "\r\n"

                + "<module>"+module+"</module>"
                + "\r\n"
                + "</videoControl>"
                +"\r\n"
                + "</tupCall>";
    }

    /**
     * Same layout as videoControlXml, with dataControl as the element name.
     */
    public static String dataControlXml(int callId, int operation, int module){
        return "<tupCall>"
                + "<dataControl>"
                + "<callId>"+callId+"</callId>"
                + "\r\n"
                + "<operation>"+operation+"</operation>"
                + "\r\n"
                + "<module>"+module+"</module>"
                + "\r\n"
                + "</dataControl>"
                + "\r\n"
                + "</tupCall>";
    }

    /**
     * Emits one fileFormat field; negative values are printed with their minus sign.
     */
    public static String audioPlayFileXml(int fileFormat){
        return "<tupCall>"
                + "<audioPlayFileAdditionInfo>"
                + "<fileFormat>"+fileFormat+"</fileFormat>"
                + "\r\n"
                + "</audioPlayFileAdditionInfo>"
                +"\r\n"
                + "</tupCall>";
    }

    /**
     * The four values appear in the fixed order choice, portrait, landscape, seascape, each
     * followed by CRLF.
     */
    public static String videoOrientXml(int choice, int portrait, int landscape, int seascape){
        return "<tupCall>"
                + "<videoOrient>"
                + "<choice>"+choice+"</choice>"
                + "\r\n"
                + "<portrait>"+portrait+"</portrait>"
                + "\r\n"
                + "<landscape>"+landscape+"</landscape>"
                + "\r\n"
                + "<seascape>"+seascape+"</seascape>"
                + "\r\n"
                + "</videoOrient>"
                +"\r\n"
                + "</tupCall>";
    }
}
