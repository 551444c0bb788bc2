package com.elsaria.mobilehosp.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.model.RecentEntity;
import com.elsaria.mobilehosp.im.model.TipsCenterModel;
import com.elsaria.mobilehosp.im.model.TipsNewsList;
import com.elsaria.mobilehosp.im.model.TipsNewsModel;
import com.elsaria.mobilehosp.im.utils.DateHelper;
import com.elsaria.mobilehosp.view.ui.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class RecentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RecentEntity> listRecentMsg;

    private static final String TAG = RecentListAdapter.class.getSimpleName();

    public RecentListAdapter(Context context, List<RecentEntity> list) {
        this.listRecentMsg = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private String getMsgContent(TIMMessage lastMsg) {
        TIMElem elem = lastMsg.getElement(0);
        if (elem == null) {
            return "";
        }
        if (elem.getType() == TIMElemType.Text) {
            TIMTextElem e = (TIMTextElem) elem;
            Log.d(TAG, "msg: " + e.getText());
            return e.getText();
        } else if (elem.getType() == TIMElemType.Image) {
            return "[图片]";
        } else if (elem.getType() == TIMElemType.File) {
            return "[文件]";
        } else if (elem.getType() == TIMElemType.Sound) {
            return "[语音]";
        } else if (elem.getType() == TIMElemType.GroupTips) {
            return "[群事件通知]";
        } else if (elem.getType() == TIMElemType.Video) {
            return "[视频]";
        } else if (elem.getType() == TIMElemType.Custom) {
            TIMCustomElem elem1 = (TIMCustomElem) elem;
            if (lastMsg.getSender().substring(0, 2).equals("xt")) {
                try {
                    TipsNewsList tipsNewsList = new TipsNewsList();
                    tipsNewsList.setTime(lastMsg.timestamp());
                    tipsNewsList.setList(elem1.getData());
                    return ((TipsNewsModel) tipsNewsList.getList().get(0)).getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (lastMsg.getSender().substring(0, 2).equals("zj") ||
                    lastMsg.getSender().substring(0, 2).equals("yh")) {
                try {
                    String s;
                    s = new String(elem1.getData(), "UTF-8");
                    Gson gson = new Gson();

                    //目前只需要展现title
                    TipsCenterModel model = gson.fromJson(s, TipsCenterModel.class);
                    s = model.getMTitle();
                    return s;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                return "[自定义消息]";
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return listRecentMsg.size();
    }

    @Override
    public Object getItem(int position) {
        return listRecentMsg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_recent_item, null);
            holder = new ViewHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.recent_name);
            holder.sendTime = (TextView) convertView.findViewById(R.id.recent_time);
            holder.message = (TextView) convertView.findViewById(R.id.recent_msg);
            holder.unread_num = (TextView) convertView.findViewById(R.id.recent_unread_num);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecentEntity recentMsg = listRecentMsg.get(position);

        // 会话对方帐号的前两个字符决定显示方式
        String type = recentMsg.getMessage().getConversation().getPeer().substring(0, 2);
        JLog.e("----对方头像---", recentMsg.getHeader());

        if("yh".equals(type)){
            String name = "";

            if(recentMsg.getNick() != null && !recentMsg.getNick().trim().equals("")){
                name = recentMsg.getNick();
            }else{
                name = recentMsg.getName();
            }
            holder.userName.setText(name);
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));

            RequestCreator requestCreator = Picasso.with(context).load(recentMsg.getHeader());
            requestCreator.placeholder(R.mipmap.default_image);
            requestCreator.error(R.mipmap.default_image);
            requestCreator.tag(context);
            requestCreator.into(holder.avatar);
        }else if("ys".equals(type)){
            String name = "";

            if(recentMsg.getNick() != null && !recentMsg.getNick().trim().equals("")){
                name = recentMsg.getNick();
            }else{
                name = recentMsg.getName();
            }
            holder.userName.setText(name);
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));

            RequestCreator requestCreator = Picasso.with(context).load(recentMsg.getHeader());
            requestCreator.placeholder(R.mipmap.default_image);
            requestCreator.error(R.mipmap.default_image);
            requestCreator.tag(context);
            requestCreator.into(holder.avatar);
        }else if("kf".equals(type)){
            String name = "";

            if(recentMsg.getNick() != null && !recentMsg.getNick().trim().equals("")){
                name = recentMsg.getNick();
            }else{
                name = recentMsg.getName();
            }
            holder.userName.setText(name);
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));

            RequestCreator requestCreator = Picasso.with(context).load(recentMsg.getHeader());
            requestCreator.placeholder(R.mipmap.default_image);
            requestCreator.error(R.mipmap.default_image);
            requestCreator.tag(context);
            requestCreator.into(holder.avatar);
        }else if("xt".equals(type)){
            holder.avatar.setImageResource(R.mipmap.system_tips);
            holder.userName.setText("新闻推送");
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));
        }else if("ts".equals(type)){
            // 不更新内容
        }else if("tx".equals(type)){
            holder.avatar.setImageResource(R.mipmap.drug_use_tips);
            holder.userName.setText("用药提醒");
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));
        }else if("zj".equals(type)){
            holder.avatar.setImageResource(R.mipmap.message_center);
            holder.userName.setText("消息中心");
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));
        }else{
            String name = "";

            if(recentMsg.getNick() != null && !recentMsg.getNick().trim().equals("")){
                name = recentMsg.getNick();
            }else{
                name = recentMsg.getName();
            }
            holder.userName.setText(name);
            holder.sendTime.setText(DateHelper.GetStringFormat(recentMsg.getMessage().timestamp()));
            holder.message.setText(getMsgContent(recentMsg.getMessage()));

            RequestCreator requestCreator = Picasso.with(context).load(recentMsg.getHeader());
            requestCreator.placeholder(R.mipmap.default_image);
            requestCreator.error(R.mipmap.default_image);
            requestCreator.tag(context);
            requestCreator.into(holder.avatar);
        }

        if (recentMsg.getCount() > 0) {
            holder.unread_num.setVisibility(View.VISIBLE);
            if (recentMsg.getCount() > 99) {
                holder.unread_num.setText("99+");
            } else {
                holder.unread_num.setText("" + recentMsg.getCount());
            }
            holder.unread_num.setTextColor(Color.BLACK);
        } else {
            holder.unread_num.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView userName;
        TextView sendTime;
        TextView message;
        TextView unread_num;
        CircleImageView avatar;
    }
}
