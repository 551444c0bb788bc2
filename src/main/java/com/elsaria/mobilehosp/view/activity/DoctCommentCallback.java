/*
 * Receives a page of doctor comments requested by DoctDetailActivity and merges it into the
 * comment list. A reply with code 1 stores the server's total record count and appends the page,
 * then reports completion with that total. When page 1 was requested, the adapter is cleared and
 * the list view reset first. A failed call, a non-1 code or a reply that cannot be parsed ends the
 * load-more state and steps pageIndex back by one, except on page 1.
 */
package com.elsaria.mobilehosp.view.activity;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.net.callback.DecryptedStringCallback;
import com.elsaria.mobilehosp.logic.api.ResponseDoctCommentListApi;
import com.elsaria.mobilehosp.logic.model.DoctCommentModel;
import com.elsaria.mobilehosp.logic.utils.UiUtils;

import java.util.List;

import okhttp3.Call;

class DoctCommentCallback
    extends DecryptedStringCallback
{
    final DoctDetailActivity activity;


    DoctCommentCallback(DoctDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception)
    {
        activity.listViewComment.onLoadMoreComplete();
        int i;
        // A failed request for page 3 sets pageIndex back to 2, while a failed page 1 stays at 1.
        if (activity.pageIndex == 1)
        {
            i = activity.pageIndex;
        } else
        {
            i = activity.pageIndex - 1;
        }
        activity.pageIndex = i;
        JLog.e((new StringBuilder()).append(activity.getString(R.string.service_access_exception)).append(exception.toString()).toString());
        UiUtils.showToast(activity.activity, activity.getString(R.string.service_exception_timeout));
    }

    @Override
    public void onResponse(String s)
    {
        // The raw reply is logged at error level before parsing, on every path.
        JLog.e(s);
        try
        {
            ResponseDoctCommentListApi responsedoctcommentlistapi = new Gson().fromJson(s, ResponseDoctCommentListApi.class);
            if (responsedoctcommentlistapi.getCode() == 1)
            {
                // pageOffset holds the server's total record count, not an offset. It is passed to
                // onLoadComplete below so the list knows when every page is loaded.
                activity.pageOffset = responsedoctcommentlistapi.getData().getRecord();
                List<DoctCommentModel> list = responsedoctcommentlistapi.getData().getList();
                // Page 1 is a fresh load, so old comments and the list's load state are dropped
                // before adding; later pages append.
                if (activity.pageIndex == 1)
                {
                    activity.commentAdapter.clear();
                    activity.listViewComment.reset();
                }
                activity.commentAdapter.addAll(list);
                activity.listViewComment.onLoadComplete(activity.pageOffset);
            } else
            {
                JLog.e((new StringBuilder()).append(activity.getString(R.string.service_exception_return)).append(responsedoctcommentlistapi.getMsg()).toString());
                UiUtils.showToast(activity.activity, responsedoctcommentlistapi.getMsg());
                activity.listViewComment.onLoadMoreComplete();
                if (activity.pageIndex > 1)
                {
                    activity.pageIndex--;
                }
                return;
            }
        }
        catch (Exception exception)
        {
            // Any exception inside the try ends up here, including malformed JSON or a missing
            // data object, and the same rollback as for a non-1 code follows.
            JLog.e((new StringBuilder()).append(activity.getString(R.string.service_exception_return)).append(s).toString());
            UiUtils.showToast(activity.activity, activity.getString(R.string.service_access_exception));
            activity.listViewComment.onLoadMoreComplete();
            if (activity.pageIndex > 1)
            {
                activity.pageIndex--;
            }
        }
    }
}
