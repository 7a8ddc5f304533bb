/*
 * Describes a tree of public fields. The top level has zhunze and zhunzecode plus a list of
 * Category; each Category holds Item entries, each Item holds Detail entries, and each Detail
 * holds separate Dai and Jie lists of single strings. The nested types are non-static inner
 * classes, so each instance is tied to an enclosing TaxBookData.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxBookData {

    public ArrayList<Category> children;

    /**
     * 准则
     */
    public String zhunze;

    /**
     * 准则Code
     */
    public int zhunzecode;

    public class Category implements Serializable{

        public String leibie;

        public int leibiecode;

        public ArrayList<Item> child;

        public String href;

    }

    public class Item implements Serializable{

        public String zilei;

        public int zileicode;

        public ArrayList<Detail> detail;

    }

    public class Detail implements Serializable{

        public String shumu;

        public ArrayList<Dai> dai;

        public ArrayList<Jie> jie;
    }

    public class Dai implements Serializable{

        public String d;
    }

    public class Jie implements Serializable{

        public String j;
    }
}
