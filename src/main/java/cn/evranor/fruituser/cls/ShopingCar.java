package cn.evranor.fruituser.cls;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.LinkedList;

/**
 * 我的购物车
 */
public class ShopingCar implements Parcelable{
	/**传输shopid的键值*/
	public static final String KEY_SHOP_ID = "shopidkey";
	/**传送商家是否提供在线支付的键*/
	public static final String KEY_SHIP_ONLINE_PAY = "shipisonlinepay";
	
	/**传输起送价的键*/
	public static final String KEY_SHOP_START_PRICE = "shopstartprice";
	
	/**传输配送费*/
	public static final String KEY_SHOP_TRANS_PRICE = "shoptransprice";
	
	public static final String KEY_SHOP_IS_LED = "shopisledboolean";
	private String QUOTE = "\"";
	/**
	 * count (units in the cart) is changed by increaseCount, decreaseCount, refresh and clear, never
	 * by adding or removing items.
	 */
	public int count = 0;
	public boolean selected =false;
	private LinkedList<HomeProductBean> items = new LinkedList<HomeProductBean>();
	
	/**
	 * Adds an item. If an equal item is already held as a different object, its number moves onto
	 * the new object, the old one is zeroed, and the new one goes to the end. Any add marks the
	 * cart selected.
	 */
	public  void putProduct(HomeProductBean item){
		if(!items.contains(item)){
			items.add(item);
		}else{
			// Only identity differs here; adding the same object again changes nothing.
			if(items.get(items.indexOf(item))!=item){
				int number = items.get(items.indexOf(item)).getNumber();
				items.get(items.indexOf(item)).setNumber(0);
				item.setNumber(number);
				// remove drops the first equal element, which is the old object, so the new one is
				// held exactly once.
				items.remove(item);
				items.add(item);
			}
		}
		if(!selected)	selected = true;
	}
	
	public  void removeProduct(HomeProductBean item){
		if(items.contains(item)){
			items.remove(item);
		}
	}
	
	public void increaseCount(){
		count++;
	}
	
	public void decreaseCount(){
		count--;
	}
	
	public LinkedList<HomeProductBean> getProducts(){
		return items;
	}
	
	/**
	 * Puts item in place of the held item equal to it, at the same position (直接获取索引修改数据), so
	 * the page's bean and the cart share one object. Callers check first that an equal item is held.
	 */
	public void updateProduct(HomeProductBean item){
		items.set(items.indexOf(item), item);
	}
	
	/**
	 * 清空脏数据: drops the items whose number is 0.
	 */
	public void clearDirtyData(){
		for(int i=items.size()-1;i>=0;i--){
			if(items.get(i).getNumber()<=0){
				items.remove(i);
			}
		}
	}
	
	/**
	 * Counts the units again from the items' numbers and marks the cart changed.
	 */
	public void refresh(){
		count = 0;
		for(HomeProductBean item:items){
			count += item.getNumber();
		}
		selected = true;
	}
	
	/**
	 * Numbers are zeroed on the beans themselves before the list is emptied, so removed beans keep
	 * no quantity.
	 */
	public void clear(){
		for(HomeProductBean item:items){
			item.setNumber(0);
		}
		count =0;
		items.clear();
	}
	
	/**以json的格式返回数据，取出父类栏目*/
	public String toJsonRoot(){
		// Null for an empty cart, "{}" if no item qualifies. Keys are positions in the whole list,
		// so gaps appear: root items at 0 and 2 give {"0":{...},"2":{...}}. An empty parent_id or
		// "1" counts as root; a non-numeric one throws NumberFormatException.
		if(this.items.size()!=0){
			String showCartActivityJsonContent= "{";
			for(int i=0;i<this.items.size();i++){
				HomeProductBean bean = this.items.get(i);
				if(TextUtils.isEmpty(bean.getParent_id()) || Integer.valueOf(bean.getParent_id())==1){
					showCartActivityJsonContent+=""+QUOTE+i+QUOTE+":{"+QUOTE+"product_id"+QUOTE+":"+bean.getProduct_id()+","+QUOTE+"product_num"+QUOTE+":"+bean.getNumber()+","+QUOTE+"unit_price"+QUOTE+":"+QUOTE+bean.getUnit_price()+QUOTE+"},";
				}
			}
			StringBuffer bf = new StringBuffer(showCartActivityJsonContent);
			// 去掉末尾多余的逗号
			if(bf.charAt(bf.length()-1)==','){
				bf.replace(bf.length()-1,bf.length(), "");
			}
			bf.append("}");
			return bf.toString();
		}
		return null;
	}
	
	/**以json的格式返回数据，不取出父类栏目*/
	public String toJsonChild(){
		// Takes the items with parent_id above 1, using the same index keys, and adds parent_id as
		// a string.
		if(this.items.size()!=0){
			String showCartActivityJsonContent= "{";
			for(int i=0;i<this.items.size();i++){
				HomeProductBean bean = this.items.get(i);
				if(!TextUtils.isEmpty(bean.getParent_id()) && Integer.valueOf(bean.getParent_id())>1){
					showCartActivityJsonContent+=""+QUOTE+i+QUOTE+":{"+QUOTE+"product_id"+QUOTE+":"+bean.getProduct_id()+","+QUOTE+"product_num"+QUOTE+":"+bean.getNumber()+","+QUOTE+"unit_price"+QUOTE+":"+QUOTE+bean.getUnit_price()+QUOTE+","+QUOTE+"parent_id"+QUOTE+":"+QUOTE+bean.getParent_id()+QUOTE+"},";	
				}
			}
			StringBuffer bf = new StringBuffer(showCartActivityJsonContent);
			// 去掉末尾多余的逗号
			if(bf.charAt(bf.length()-1)==','){
				bf.replace(bf.length()-1,bf.length(), "");
			}
			bf.append("}");
			return bf.toString();
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	public void deselect(){
		selected = false;
	}
	
	public void select(){
		selected = true;
	}
	
	public boolean isSelected(){
		return selected;
	}
	

}
