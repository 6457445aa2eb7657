/*
 * Lays out a chat list from Msg items held by ArrayAdapter. Each row inflates one layout that
 * holds a left bubble, a right bubble and a gift-tip block, and getView shows only the one
 * matching the message type. Received messages may add a translation line, sent ones show the
 * sender's own bubble, and gift tips take a drawable by name, with the name and point text taken
 * from the message fields.
 */
package me.redcircle.yahlla.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import me.redcircle.yahlla.R;
import me.redcircle.yahlla.app.utils.GlideCircleTransform;
import me.redcircle.yahlla.mvp.model.entity.Msg;

public class MsgAdapter extends ArrayAdapter<Msg> {

    /**
     * The row layout to inflate; it must contain every view ID the ViewHolder looks up.
     */
    private int resourceId;
    private Context mContext;

    /**
     * @param context            The current context.
     * @param textViewresourceId The resource ID for a layout file containing a TextView to use when instantiating views.
     * @param objects            The objects to represent in the ListView.
     */
    public MsgAdapter(Context context, int textViewresourceId, List<Msg> objects) {
        super(context, textViewresourceId, objects);
        resourceId = textViewresourceId;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Msg msg = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied inside the ListView.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
            viewHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_Layout);
            viewHolder.leftMsg = (TextView) convertView.findViewById(R.id.left_msg);
            viewHolder.rightMsg = (TextView) convertView.findViewById(R.id.right_msg);
            viewHolder.leftPic = (ImageView) convertView.findViewById(R.id.iv_left_pic);
            viewHolder.rightPic = (ImageView) convertView.findViewById(R.id.iv_right_pic);
            viewHolder.leftTranslate = (TextView) convertView.findViewById(R.id.tv_translate_msg);
            viewHolder.leftLineView = convertView.findViewById(R.id.left_line);
            viewHolder.tipsMsg = (LinearLayout) convertView.findViewById(R.id.ll_msg_tips);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 0: received, 1: sent, 2: gift tip
        if (msg.getType() == 0) {
            // Every branch sets all three blocks because a recycled row may last have shown a
            // different type.
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.rightLayout.setVisibility(View.GONE);
            viewHolder.tipsMsg.setVisibility(View.GONE);
            viewHolder.leftMsg.setText(msg.getContent());
            // The avatar gets a placeholder and is cropped to a circle by GlideCircleTransform.
            RequestOptions avatarOption =
                    new RequestOptions().placeholder(R.mipmap.ic_avatar_placeholder)
                            .transform(new GlideCircleTransform(1, Color.parseColor("#ffffff")));
            // The translation starts visible and may be hidden by the check below.
            viewHolder.leftTranslate.setText(msg.getTranslateContent());
            viewHolder.leftTranslate.setVisibility(View.VISIBLE);
            viewHolder.leftLineView.setVisibility(View.VISIBLE);
            // The translation and its divider stay only when the translation is non-empty and
            // differs from the content; content "hola" with translation "hello" shows both, while
            // a null, empty or identical translation hides them.
            if (msg.getTranslateContent() != null && !msg.getTranslateContent().equals("")) {
                if (msg.getContent().equals(msg.getTranslateContent())) {
                    viewHolder.leftTranslate.setVisibility(View.GONE);
                    viewHolder.leftLineView.setVisibility(View.GONE);
                } else {
                    viewHolder.leftTranslate.setVisibility(View.VISIBLE);
                    viewHolder.leftLineView.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.leftTranslate.setVisibility(View.GONE);
                viewHolder.leftLineView.setVisibility(View.GONE);
            }

            Glide.with(mContext).load(msg.getPic()).apply(avatarOption).into(viewHolder.leftPic);
        } else if (msg.getType() == 1) {
            // Sent messages show only the right bubble and avatar; the translation views are not
            // touched here.
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.leftLayout.setVisibility(View.GONE);
            viewHolder.tipsMsg.setVisibility(View.GONE);
            viewHolder.rightMsg.setText(msg.getContent());
            RequestOptions avatarOption =
                    new RequestOptions().placeholder(R.mipmap.ic_avatar_placeholder)
                            .transform(new GlideCircleTransform(1, Color.parseColor("#ffffff")));
            Glide.with(mContext).load(msg.getPic()).apply(avatarOption).into(viewHolder.rightPic);
        } else if (msg.getType() == 2) {
            // A gift tip hides both bubbles and uses only the tips block.
            viewHolder.rightLayout.setVisibility(View.GONE);
            viewHolder.leftLayout.setVisibility(View.GONE);
            viewHolder.tipsMsg.setVisibility(View.VISIBLE);
            // The content, in lower case, is used as a drawable name in the app package, so "Rose"
            // looks up drawable "rose"; getIdentifier returns 0 when no such drawable exists.
            int resID = mContext.getResources().getIdentifier(msg.getContent().toLowerCase(),
                    "drawable", mContext.getApplicationContext().getPackageName());
            TextView giftPoint = viewHolder.tipsMsg.findViewById(R.id.tv_gif_point);
            TextView giftName = viewHolder.tipsMsg.findViewById(R.id.tv_gif_name);
            ImageView giftImage = viewHolder.tipsMsg.findViewById(R.id.iv_gift);
            // For this type, translateContent holds the sender's name and pic holds the point
            // amount, unlike the other types.
            giftName.setText("\"" + msg.getTranslateContent() + "\" Give you memberQuantity present");
            giftImage.setImageResource(resID);
            giftPoint.setText("x1, +" + msg.getPic() + " points");
        }
        // For any type other than 0, 1 or 2, no view is changed, so the row keeps the state of the
        // message it showed before.
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, so rebinding skips the findViewById calls.
     */
    class ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        LinearLayout tipsMsg;
        TextView leftMsg;
        TextView rightMsg;
        ImageView leftPic;
        ImageView rightPic;
        TextView leftTranslate;
        View leftLineView;
    }
}
