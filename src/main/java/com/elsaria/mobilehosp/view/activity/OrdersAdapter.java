/*
 * Binds one child order to each list row on the order management screen. Each bind writes the
 * header texts and rebuilds one view per order detail inside the items container. It then maps the
 * order status string to a case that sets the status text, its color, and the three action buttons
 * with their click listeners. The listeners receive this adapter, the order and, for most, the row
 * position, and reach the activity and context through the adapter.
 */
package com.elsaria.mobilehosp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.common.base.adapter.CommonAdapter;
import com.elsaria.mobilehosp.common.base.adapter.ViewHolder;
import com.elsaria.mobilehosp.logic.model.OrderDetailInfo2;
import com.elsaria.mobilehosp.logic.model.OrdersInfo2;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

/**
 * The activity is held so the click listeners created below can reach it through the adapter, for
 * example to start activities.
 */
class OrdersAdapter extends CommonAdapter<OrdersInfo2> {
    final OrdersManageActivity activity;

    OrdersAdapter(OrdersManageActivity mOrdersManageActivity, Context context, int layoutId) {
        super(context, layoutId);
        activity = mOrdersManageActivity;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void convert(ViewHolder holder, final OrdersInfo2 info) {
        // The position is read once here and captured by the listeners, which tie each action to
        // this row.
        final int position = holder.getPosition();
        String orderNo = "订单号：" + info.getChildOrderNumber();
        holder.setText(R.id.textOrderNo, orderNo);
        String orderDetailCount = "共" + info.getDetailCount() + "件商品";

        holder.setText(R.id.textDetailCount, orderDetailCount);
        String orderSum = "¥" + info.getOrderSum();
        holder.setText(R.id.textOrderSum, String.valueOf(orderSum));
        String emsSum = "（含运费" + info.getEmsSum() + "）";
        holder.setText(R.id.textEmsSum, emsSum);
        String orderSta = "";
        "1".equals(info.getSplitState());
        holder.setText(R.id.textOrderSta, orderSta);
        // The logistics button and the express views start hidden on every bind. Only status cases
        // 3 to 5 show the express views again, and only cases 3 and 4 show the logistics button.
        holder.setVisible(R.id.btnOrder0, false);
        holder.setVisible(R.id.viewExpress, false);
        holder.setVisible(R.id.layoutExpress, false);
        LinearLayout orderItemLayout = holder.getView(R.id.layoutOrdersItem);
        // Emptying the container first keeps detail rows from an earlier bind of this holder from
        // staying alongside the new ones.
        orderItemLayout.removeAllViews();

        // The loop runs getDetailCount times and indexes getList, so the list must hold at least
        // that many details or get throws IndexOutOfBoundsException. For example, a count of 2
        // inflates exactly two detail rows.
        for (int i = 0; i < info.getDetailCount(); i++) {

            OrderDetailInfo2 conts = info.getList().get(i);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root layout attributes of the item XML are not applied;
            // addView gives the row the container's default layout params instead.
            View itemView = inflater.inflate(R.layout.layout_item_orders_detail, null);

            ImageView imgObjectHead = (ImageView) itemView.findViewById(R.id.imgObjectHead);
            imgObjectHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Picasso shows default_image while loading and when the load fails.
            Picasso.with(context).load(CommonUtils.nullIfInvalidPath(info.getList().get(i).getObjectImgWebPath()))
                    .placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(imgObjectHead);
            ((TextView) itemView.findViewById(R.id.textObjectName)).setText(info.getList().get(i).getObjectName());

            String objectPrice = "¥" + String.valueOf(info.getList().get(i).getObjectPrice());
            ((TextView) itemView.findViewById(R.id.textObjectPrice)).setText(objectPrice);

            String objectCount = "共" + String.valueOf(info.getList().get(i).getObjectCount()) + "个";
            ((TextView) itemView.findViewById(R.id.textObjectCount)).setText(objectCount);
            // A non-clickable detail row does not take the tap, so the tap reaches the container's
            // OrderDetailClickListener set below.
            itemView.setClickable(false);
            orderItemLayout.addView(itemView);
        }

        // One listener on the container covers taps anywhere over the detail rows.
        orderItemLayout.setOnClickListener(new OrderDetailClickListener(this, info, position));

        // 按订单状态设置状态文字和按钮
        String status = info.getOrderStatus();
        // The status string is mapped to 0 to 5. Any other value becomes -1 and falls to the
        // default case, which sets no status text or button state. The status must not be null,
        // because a switch on a null String throws NullPointerException.
        int statusInt;
        switch (status) {
            case "0":
                statusInt = 0;
                break;
            case "1":
                statusInt = 1;
                break;
            case "2":
                statusInt = 2;
                break;
            case "3":
                statusInt = 3;
                break;
            case "4":
                statusInt = 4;
                break;
            case "5":
                statusInt = 5;
                break;
            default:
                statusInt = -1;
                break;
        }
        switch (statusInt) {
            // Cancelled order: backApplSatus "2" shows refund failed, "3" shows refund succeeded,
            // and anything else, including null, shows order cancelled. Both action buttons are
            // hidden.
            case 0:
                //订单取消
                if (info.getBackApplSatus() != null && info.getBackApplSatus().equals("2")) {
                    holder.setText(R.id.textOrderStatus, "退款失败");
                } else if (info.getBackApplSatus() != null && info.getBackApplSatus().equals("3")) {
                    holder.setText(R.id.textOrderStatus, "退款成功");
                } else {
                    holder.setText(R.id.textOrderStatus, "订单取消");
                }
                holder.setTextColor(R.id.textOrderStatus, R.color.purple);
                holder.setVisible(R.id.btnOrder1, false);// 取消订单
                holder.setVisible(R.id.btnOrder2, false);
                break;
            // Awaiting payment: the cancel and pay buttons are shown, wired to
            // OrderCancelClickListener and PrescriptionPayClickListener.
            case 1:
                //待付款
                holder.setText(R.id.textOrderStatus, "待付款");
                holder.setTextColor(R.id.textOrderStatus, R.color.red);
                holder.setVisible(R.id.btnOrder1, true);// 取消订单
                holder.setText(R.id.btnOrder1, "取消订单");
                holder.setTextColor(R.id.btnOrder1, R.color.gray);
                holder.setOnClickListener(R.id.btnOrder1, new OrderCancelClickListener(this, info, position));
                holder.setVisible(R.id.btnOrder2, true);// 付款
                holder.setText(R.id.btnOrder2, "付款");
                holder.setTextColor(R.id.btnOrder2, R.color.red);
                holder.setBackgroundRes(R.id.btnOrder2, R.drawable.btn_red_border_white_bg);
                holder.setOnClickListener(R.id.btnOrder2, new PrescriptionPayClickListener(this, info));
                break;
            // Awaiting receipt: the second button confirms receipt through
            // OrdersReceiveClickListener.
            case 2:
                //待收货
                holder.setText(R.id.textOrderStatus, "待收货");
                holder.setTextColor(R.id.textOrderStatus, R.color.green);
                // For this status, a backApplSatus of "2" makes the first button read refund under
                // review; otherwise it reads cancel order. Its listener is
                // OrderActionClickListener either way.
                String Order2Str = "2".equals(info.getBackApplSatus()) ? "退款审核中" : "取消订单";
                holder.setVisible(R.id.btnOrder1, true);
                holder.setText(R.id.btnOrder1, Order2Str);
                holder.setTextColor(R.id.btnOrder1, R.color.gray);
                holder.setBackgroundRes(R.id.btnOrder1, R.drawable.btn_gray_border_white_bg);
                holder.setText(R.id.btnOrder2, "确认收货");
                holder.setVisible(R.id.btnOrder2, true);
                holder.setTextColor(R.id.btnOrder2, R.color.glaucous);
                holder.setBackgroundRes(R.id.btnOrder2, R.drawable.btn_glaucous_border_white_bg);
                holder.setOnClickListener(R.id.btnOrder1, new OrderActionClickListener(this, info, position));
                holder.setOnClickListener(R.id.btnOrder2, new OrdersReceiveClickListener(this, info, position));// 收货
                break;
            // Shipped: shows the logistics button, the express number and company, and the cancel
            // and confirm-receipt buttons, each with its own listener. For example, status "3"
            // with backApplSatus "2" shows the shipped-by-seller text, a first button reading
            // refund under review, and both express lines.
            case 3:
                //已发货->查看物流、取消订单
                holder.setText(R.id.textOrderStatus, "商家已发货");
                holder.setTextColor(R.id.textOrderStatus, R.color.glaucous);
                holder.setVisible(R.id.btnOrder0, true);// 查看物流
                holder.setText(R.id.btnOrder0, "查看物流");
                String Order3Str = "2".equals(info.getBackApplSatus()) ? "退款审核中" : "取消订单";
                holder.setText(R.id.btnOrder1, Order3Str);
                holder.setVisible(R.id.btnOrder1, true);// 取消订单
                holder.setTextColor(R.id.btnOrder1, R.color.gray);
                holder.setBackgroundRes(R.id.btnOrder1, R.drawable.btn_gray_border_white_bg);
                holder.setText(R.id.btnOrder2, "确认收货");
                holder.setVisible(R.id.btnOrder2, true);// 确认收货
                holder.setTextColor(R.id.btnOrder2, R.color.glaucous);
                holder.setBackgroundRes(R.id.btnOrder2, R.drawable.btn_glaucous_border_white_bg);
                holder.setVisible(R.id.viewExpress, true);
                holder.setVisible(R.id.layoutExpress, true);
                // A blank express number or company is shown as 无 instead of an empty value.
                String expressNo = "快递单号：" + (CommonUtils.isBlank(info.getExpressNo()) ? "无" : info.getExpressNo());
                String expressName = "快递公司：" + (!CommonUtils.isBlank(info.getExpressName()) ? info.getExpressName() : "无");
                holder.setText(R.id.textExpressNo, expressNo);
                holder.setText(R.id.textExpressName, expressName);
                holder.setOnClickListener(R.id.btnOrder0, new LogisticsClickListener(this, info));
                holder.setOnClickListener(R.id.btnOrder1, new CancelOrderClickListener(this, info, position));
                holder.setOnClickListener(R.id.btnOrder2, new ReceiveConfirmClickListener(this, info, position));
                break;
            // Received and awaiting review: the cancel button is hidden, the review button gets
            // OrdersNoOpListener, and the logistics button gets TrackLogisticsClickListener.
            case 4:
                //已收货->查看物流、评价
                holder.setText(R.id.textOrderStatus, "待评价");
                holder.setTextColor(R.id.textOrderStatus, R.color.orange_light);
                holder.setVisible(R.id.btnOrder0, true);// 查看物流
                holder.setText(R.id.btnOrder0, "查看物流");
                holder.setVisible(R.id.btnOrder1, false);// 取消订单
                holder.setVisible(R.id.btnOrder2, true);// 评价
                holder.setText(R.id.btnOrder2, "评价");
                holder.setTextColor(R.id.btnOrder2, R.color.orange_light);
                holder.setBackgroundRes(R.id.btnOrder2, R.drawable.btn_orange_border_white_bg);
                holder.setVisible(R.id.viewExpress, true);
                holder.setVisible(R.id.layoutExpress, true);
                String expressNo2 = "快递单号：" + (CommonUtils.isBlank(info.getExpressNo()) ? "无" : info.getExpressNo());
                String expressName2 = "快递公司：" + (!CommonUtils.isBlank(info.getExpressName()) ? info.getExpressName() : "无");
                holder.setText(R.id.textExpressNo, expressNo2);
                holder.setText(R.id.textExpressName, expressName2);
                holder.setOnClickListener(R.id.btnOrder2, new OrdersNoOpListener(this));
                holder.setOnClickListener(R.id.btnOrder0, new TrackLogisticsClickListener(this, info));
                break;
            // Completed: shows the status text and the express lines, with all three buttons
            // hidden. The logistics button text and listener are still set while the button stays
            // hidden.
            case 5:
                //已完成
                holder.setText(R.id.textOrderStatus, "交易成功");
                holder.setTextColor(R.id.textOrderStatus, R.color.black);
                holder.setVisible(R.id.btnOrder0, false);// 查看物流
                holder.setText(R.id.btnOrder0, "查看物流");
                holder.setVisible(R.id.btnOrder1, false);// 取消订单
                holder.setVisible(R.id.btnOrder2, false);// 评价
                holder.setVisible(R.id.viewExpress, true);
                holder.setVisible(R.id.layoutExpress, true);
                String expressNo3 = "快递单号：" + (CommonUtils.isBlank(info.getExpressNo()) ? "无" : info.getExpressNo());
                String expressName3 = "快递公司：" + (!CommonUtils.isBlank(info.getExpressName()) ? info.getExpressName() : "无");
                holder.setText(R.id.textExpressNo, expressNo3);
                holder.setText(R.id.textExpressName, expressName3);
                holder.setOnClickListener(R.id.btnOrder0, new LogisticsTrackClickListener(this, info));
                break;
            default:
                break;

        }
    }
}
