/*
 * Turns touch points into annotation calls on a ConfInstance, picking the calls by the numeric
 * state from setState. The annotation kind, parameter and extra value come from setActionType.
 * setAnnotApi must be called before any handler, since every branch calls through annotApi.
 * lastPoint is shared across the three touch handlers: handleActionDown records it, the erase
 * branches of handleActionMove advance it, and handleActionUp uses it as one corner of a
 * rectangle. handleClearMyself and handleClearAll act only in their own states and do not use the
 * touch position.
 */
package com.huawei.meeting;

import android.graphics.PointF;
import android.util.Log;

public class AnnotationHandler
{
    /**
     * Default 3 selects the create branch in all three touch handlers.
     */
    private int state = 3;
    /**
     * Default 12 is the only type for which create streams move updates and finishes on touch-up;
     * setActionType accepts only 11 to 14.
     */
    private int actionType = 12;
    /**
     * Passed to annotCreateStart and, when actionType is 13, chooses which fixed-size item
     * handleActionDown builds.
     */
    private int actionParam = 3;
    /**
     * Holds setActionType's third argument and is passed to annotCreateCustomerUpdate when
     * actionParam is 1 or 2.
     */
    private int actionExtra = 0;
    private int viewType = 0;
    private int userId = 0;
    
    /**
     * Start of the current segment: set on touch-down and advanced by the erase-on-move states, so
     * each hit test covers only the path since the previous move.
     */
    PointF lastPoint = new PointF();
    private ConfInstance annotApi = null;
    public AnnotationHandler()
    {
        
    }
    
    public void setAnnotApi(ConfInstance api)
    {
        this.annotApi = api;
    }
    
    public void setViewType(int type)
    {
        this.viewType = type;
    }
    
    /**
     * Sets the state.
     * 
     * @param state
     *            the new state
     */
    public void setState(int state)
    {
        this.state = state;
    }
    
    public void setUserId(int uId)
    {
        this.userId = uId;
    }
    
    /**
     * Does nothing for states without a case here; in particular states 2 and 4 leave lastPoint at
     * the touch-down point for handleActionUp.
     */
    void handleActionMove(PointF point)
    {
        switch (state)
        {
            case 3: // create
                // Other action types get no move updates; type 13 is completed entirely on
                // touch-down.
                if (actionType == 12)
                {
                    annotApi.annotCreateDrawingUpdate(viewType, point.x, point.y);
                    if (Conference.IsOpenLogPrint)
                    {
                        Log.i("ConfAnnoHandler...handleActionMove", "annotCreateDrawingUpdate  ptCur.y= " + point.y);
                        
                    }
                }
                break;
            case 5: // edit
                // Edit passes int coordinates, while create passes the float values unchanged.
                annotApi.annotEditUpdate(viewType, (int) point.x, (int) point.y);
                break;
            case 11: // erase myself
                // Hit-tests the line from the previous point to this one, passing 5 and userId
                // where erase-all passes 0 and 0, then deletes what was hit.
                annotApi.annotHittestLine(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                                                (int) lastPoint.x, (int) lastPoint.y,
                                                (int) point.x, (int) point.y, 5, userId, 1);
                annotApi.annotDelete(viewType);
                // Without this step each hit test would stretch back to the touch-down point
                // instead of covering the latest segment.
                lastPoint = point;
                if (Conference.IsOpenLogPrint)
                {
                    Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "conf.getCurDocID(viewtype)="+annotApi.getDocParam(viewType));
                    Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "userid="+userId);
                }
                break;
            case 12: // erase all
                // Same line hit test and delete as erasing by user, but with 0 and 0 in place of 5
                // and userId.
                annotApi.annotHittestLine(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                        (int) lastPoint.x, (int) lastPoint.y,
                        (int) point.x, (int) point.y,
                        0, 0, 1);
                annotApi.annotDelete(viewType);
                lastPoint = point;

                if (Conference.IsOpenLogPrint)
                {
                    Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_ALL", "conf.getCurDocID(viewtype)="
                            + annotApi.getDocParam(viewType));
                }
                break;
                
            case 6: // laser
                annotApi.annotLaserMoveTo(viewType, (int) point.x, (int) point.y);
                break;
            case 9: // erase by line myself
                // Makes the same calls as state 11.
                annotApi.annotHittestLine(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType),
                        (int) lastPoint.x, (int) lastPoint.y, (int) point.x,
                        (int) point.y, 5,
                        userId, 1);
                annotApi.annotDelete(viewType);
                lastPoint = point;
                if (Conference.IsOpenLogPrint)
                {
                    Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "conf.getCurDocID(viewtype)="
                            + annotApi.getDocParam(viewType));
                    Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "userid="+userId);
                }
                break;
            default:
                break;
        }
        
    }
    
    void handleActionUp(PointF point)
    {
        switch (this.state)
        {
            case 2:
                // Tests the rectangle between the touch-down and touch-up points without deleting;
                // for example, down at (10,20) and up at (110,80) gives corners (10,20) and
                // (110,80).
                annotApi.annotHittestRect(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                                            (int) lastPoint.x, (int) lastPoint.y,
                                            (int) point.x, (int) point.y, 0, 0, 1);
                break;
            case 3: // create
                if (actionType == 12)
                {
                    if (Conference.IsOpenLogPrint)
                    {
                        Log.i("ConfAnnoHandler...handleActionUp", "annotCreateDone  ptCur.y= " + point.y);
                    }
                    // Ends the stroke begun by annotCreateStart on touch-down and extended by the
                    // move updates.
                    annotApi.annotCreateDone(viewType, false);
                }
                break;
            case 4:
                annotApi.annotHittestRect(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                                            (int) lastPoint.x, (int) lastPoint.y,
                                            (int) point.x, (int) point.y, 0, 0, 1);
                // State 4 runs the same rectangle test as state 2, then deletes the hits.
                annotApi.annotDelete(viewType);
                break;
            case 5: // edit
                annotApi.annotEditDone(viewType, (int) point.x, (int) point.y, 0);
                break;
            case 6: // laser
                annotApi.annotLaserStop(viewType);
                break;
                
            default:
                break;
        }
        
    }

    
    /**
     * Returns false and leaves all three fields unchanged when nActionType is outside 11 to 14;
     * for example, 15 is rejected.
     */
    public boolean setActionType(int nActionType,int nActionParam,int nMiniSize)
    {
        if (!(nActionType >= 11 && nActionType <= 14))
        {
            return false;
        }
        this.actionType = nActionType;
        this.actionParam = nActionParam;
        this.actionExtra = nMiniSize;
        return true;
    }

    public void handleActionDown(PointF point)
    {
        // Stored before the switch so that every branch and the later move and up events start
        // from this point.
        lastPoint = point;
        switch (state)
        {
            case 1:
                // State 1 only hit-tests the point and deletes nothing.
                annotApi.annotHittestPoint(viewType, annotApi.getDocParam(viewType), 
                                        annotApi.getPageParam(viewType), (int) lastPoint.x, (int) lastPoint.y, 
                                        0, 0L, 1);
                break;
            case 3: // create
                annotApi.annotCreateStart(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType),
                                                actionType, actionParam, lastPoint.x, lastPoint.y);

                // Type 13 builds and finishes its item on touch-down. With param 0 a 400-wide box
                // is created using a fixed file path. With param 1 or 2 a 60-wide box is created
                // using actionExtra. The arguments run x, x+width, y, y+height, so down at
                // (100,50) with param 1 spans x 100 to 160 and y 50 to 110.
                if (actionType == 13)
                {
                    switch (actionParam)
                    {
                        case 0:
                            annotApi.annotCreateCustomerUpdate(viewType, -1, 1000,
                                    (int) lastPoint.x, (int) lastPoint.x + 400, (int) lastPoint.y,
                                    (int) lastPoint.y + 400, "/sdcard/test.jpg");
                            break;
                            
                        case 1:
                        case 2:
                            annotApi.annotCreateCustomerUpdate(viewType, actionExtra, 1002,
                                    (int) lastPoint.x, (int) lastPoint.x + 60, (int) lastPoint.y,
                                    (int) lastPoint.y + 60, "");
                            
                            break;
                        default:
                            break;
                    }
                    // Runs for every actionParam, so an unmatched param still calls start and done
                    // with no update in between.
                    annotApi.annotCreateDone(viewType, false);
                }
                break;
            case 5: // edit
                annotApi.annotEditStart(viewType, (int) lastPoint.x, (int) lastPoint.y);
                break;
            case 10:
                // States 10 and 11 make identical calls: a point hit test filtered by 2 and
                // userId, followed by a delete.
                annotApi.annotHittestPoint(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                                          (int) lastPoint.x, (int) lastPoint.y, 
                                          2, userId, 1);
                annotApi.annotDelete(viewType);
                break;
            case 11: // erase myself
                annotApi.annotHittestPoint(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                                          (int) lastPoint.x, (int) lastPoint.y, 
                                          2, userId, 1);
                annotApi.annotDelete(viewType);
                
                break;
            case 12: // erase all
                annotApi.annotHittestPoint(viewType, annotApi.getDocParam(viewType), 
                                        annotApi.getPageParam(viewType), (int) lastPoint.x, (int) lastPoint.y, 
                                        0, 0L, 1);
                annotApi.annotDelete(viewType);
                break;
            case 6: // laser
                // Laser is created without position; its movement comes from annotLaserMoveTo in
                // handleActionMove.
                annotApi.annotLaserCreate(viewType, 0, 0, 6);
                break;
            default:
                break;
        }
        
    }

    /**
     * Stores userId even outside state 8, so later erase calls use it. The rectangle is centred on
     * the origin: coordix 800 and coordiy 600 give corners (-800,-600) and (800,600).
     */
    public void handleClearMyself(int userId,int coordix,int coordiy)
    {
        this.userId = userId;
        if (state == 8)
        {
            if (Conference.IsOpenLogPrint)
            {
                Log.i("handleActionMove...STATE_CLEAR_MYSELF", "viewtype=" + viewType);
            }
            annotApi.annotHittestRect(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType),
                                    -coordix, -coordiy, coordix, coordiy,
                                    2, this.userId, 1);
            annotApi.annotDelete(viewType);
        }
    }

    public void handleClearAll()
    {
        if (state == 7)
        {
            if (Conference.IsOpenLogPrint)
            {
                Log.i("handleActionMove...STATE_CLEAR_ALL", "viewtype=" + viewType);
            }
            // Uses a fixed rectangle from -3000 to 3000 on both axes, with 0 and 0 in place of the
            // per-user filter.
            annotApi.annotHittestRect(viewType, annotApi.getDocParam(viewType), annotApi.getPageParam(viewType), 
                        -3000, -3000,
                        3000, 3000,
                        0, 0, 1);
            annotApi.annotDelete(viewType);
        }
    }

}
