/*
 * Backs a discover grid of feature tiles, each with a large background image, a small icon and a
 * title, rendered into find_grid_item cells; a tap on a cell opens the matching screen. The tile's
 * numeric id, not its position, picks the destination, so it travels from FunDo into the view
 * holder and back through the cell's tag to onClick. For some distribution channels the
 * constructor swaps in a three-tile list without the app-recommendation tile.
 */
package cn.com.tx.aus.activity.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.tc.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.activity.NewRecommedActivity;
import cn.com.tx.aus.activity.QiuBoActivity;
import cn.com.tx.aus.activity.Tab5LoveActivity;
import cn.com.tx.aus.activity.WebViewActivity;

import java.util.Arrays;
import java.util.List;

public class FindGridAdpter extends BaseAdapter implements View.OnClickListener{
	private BaseActivity activity;
	
	/**
	 * Default tiles; ids 1 to 4 match the cases in onClick.
	 */
	private List<FunDo> funs = Arrays.asList(
			new FunDo(1,R.drawable.find_grid_b_1,R.drawable.find_grid_s_1,"相亲"),
			new FunDo(2,R.drawable.find_grid_b_2,R.drawable.find_grid_s_2,"秋波轰炸"),
			new FunDo(3,R.drawable.find_grid_b_3,R.drawable.find_grid_s_3,"会员俱乐部"),
			new FunDo(4,R.drawable.find_grid_b_4,R.drawable.find_grid_s_4,"应用推荐")
			);
	
	public FindGridAdpter(BaseActivity activity){
		this.activity = activity;
		// These are exact, case-sensitive matches on the channel id; for any of the five channels
		// the list stops at id 3, so getCount returns 3 instead of 4.
		if(F.CHANNEL_ID.equals("anzhi")||F.CHANNEL_ID.equals("baidu") || F.CHANNEL_ID.equals("lianxiang")||F.CHANNEL_ID.equals("meizu")|| F.CHANNEL_ID.equals("keke")){
			funs = Arrays.asList(
					new FunDo(1,R.drawable.find_grid_b_1,R.drawable.find_grid_s_1,"相亲"),
					new FunDo(2,R.drawable.find_grid_b_2,R.drawable.find_grid_s_2,"秋波轰炸"),
					new FunDo(3,R.drawable.find_grid_b_3,R.drawable.find_grid_s_3,"会员俱乐部")
					);
		}
	}

	@Override
	public int getCount() {
		return funs.size();
	}

	@Override
	public Object getItem(int position) {
		return funs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the tile id, e.g. 4 for the last default tile, rather than the position.
		return funs.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunViewHolder viewHolder;
		// Views are looked up once per inflated cell and cached in the holder kept as the cell's
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.find_grid_item, null);
			viewHolder = new FunViewHolder();
			viewHolder.cellLayout=convertView.findViewById(R.id.cellLayout);
			viewHolder.find_big = (ImageView) convertView.findViewById(R.id.find_big);
			viewHolder.find_small = (ImageView) convertView.findViewById(R.id.find_small);
			viewHolder.find_content = (TextView) convertView.findViewById(R.id.find_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FunViewHolder) convertView.getTag();
		}

		FunDo fun = funs.get(position);
		viewHolder.id = fun.id;
		viewHolder.find_big.setBackgroundResource(fun.image);
		viewHolder.find_small.setImageResource(fun.s_image);
		viewHolder.find_content.setText(fun.title);

		
		// The holder is set again on every bind, because a recycled cell may now show another tile
		// and onClick reads the id from it.
		viewHolder.cellLayout.setTag(viewHolder);
		viewHolder.cellLayout.setOnClickListener(this);
		viewHolder.cellLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the click listener still fires.
				return false;
			}
		});

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int action = ((FunViewHolder) v.getTag()).id;
		System.out.println("funAdapter action:"+action);
		switch (action) {
		case 1:
			Intent intent1 = new Intent(activity, Tab5LoveActivity.class);
			activity.startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(activity, QiuBoActivity.class);
			activity.startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(activity, NewRecommedActivity.class);
			activity.startActivity(intent3);
			break;
		// Opens an in-app web page whose address includes the current user's uid, so F.user must
		// be set when this tile is tapped.
		case 4:
			Intent intent_download = new Intent(activity, WebViewActivity.class);
			intent_download.putExtra("title", "游戏推荐");
			intent_download.putExtra("url", "http://aus.example/res/web/aus_wap?uid="+F.user.getUid()+"&state=2");
			activity.startActivity(intent_download);
			break;
			
		
		}
	}
	static class FunViewHolder {
		View cellLayout;
		int id;
		TextView find_content;
		ImageView find_big;
		ImageView find_small;
	}

	
	/**
	 * Data for one tile: id routes the click, image is drawn as the big background and s_image as
	 * the small icon.
	 */
	public class FunDo{
		public int id;
		public int image;
		public String title;
		public int s_image;
		
		public FunDo(int id,int image,int small_image,String title){
			this.id=id;
			this.image=image;
			this.title=title;
			this.s_image = small_image;
		}
		
	}
	

}
