/*
 * Worker thread that reads province_data.xml from the app assets with a SAX parser and an
 * AddressXmlHandler. It stores the parsed province list on the owner, then posts message 444 to
 * the owner's handler so the UI side can go on.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.res.AssetManager;

import cn.evranor.fruituser.cls.AddressXmlHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

// 解析地址xml文件
class AddressDataLoader extends Thread {

	final BankManagerFragment owner;

	AddressDataLoader(BankManagerFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		AssetManager assetManager = owner.context.getAssets();// 获取assets资源管理器
		try {
			InputStream inputStream = assetManager.open("province_data.xml");// 通过管理器打开文件并读取
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxPaser = factory.newSAXParser();
			AddressXmlHandler handler = new AddressXmlHandler();
			saxPaser.parse(inputStream, handler);
			inputStream.close();
			// Assigned on this worker thread; the message sent below tells the owner the list is
			// in place.
			owner.provinces = handler.getProvinces();
		} catch (IOException | ParserConfigurationException | SAXException e) {
		}
		
		// Sent after the try block, so it is posted even when opening or parsing throws, and
		// provinces then keeps whatever it held before.
		owner.handler.sendEmptyMessage(444);
	}
}
