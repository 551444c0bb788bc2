package com.huawei.meeting;

/**
 * fileHandle and fileOffset are set only through setters; parsing fills fileName alone. For the
 * document events the engine's first parameter is the document id and the second the id of the
 * user who created it, read through getDocId and getUserId.
 */
public class FileMessage extends BaseInfo
{
    private String fileName;
    
    private long fileHandle = 0;
    private long fileOffset = 0;
    
    public FileMessage()
    {
    }
    
    public long getDocId()
    {
        return fileHandle;
    }
    
    public long getUserId()
    {
        return fileOffset;
    }
    
    public void setFileHandle(long fileHandle)
    {
        this.fileHandle = fileHandle;
    }
    
    public void setFileOffset(long fileOffset)
    {
        this.fileOffset = fileOffset;
    }
    
    /**
     * fileName stays null until a parse succeeds; the binary argument is ignored.
     */
    @Override
    public void parseData(String data, byte[] byData)
    {
        XmlMsgParser xmlParser = new XmlMsgParser();
        if (xmlParser.parse(data))
        {
            fileName = xmlParser.getString("fileName");
        }
    }
    
}
