package cn.evranor.fruituser.manager;

import cn.evranor.fruituser.cls.ShopingCar;

/**
 * Holds one app-wide cart in a static field for the process lifetime.
 */
public class ShopCartHolder {
    private static ShopingCar cart = new ShopingCar();

    private ShopCartHolder() {
    }

    public static ShopingCar getCart() {
        return cart;
    }

    public static boolean isCartEmpty() {
        // Size zero means empty; getProducts is assumed never to return null.
        return cart.getProducts().size() == 0;
    }
}
