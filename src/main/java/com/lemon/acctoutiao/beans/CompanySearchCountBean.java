package com.lemon.acctoutiao.beans;

/**
 * The answer of api/Activities/TycPoint (searches left) under the name BusinessQueryActivity uses;
 * BussinessQueryFragment reads the same answer as TycPointBean.
 */
public class CompanySearchCountBean extends TycPointBean {
}
