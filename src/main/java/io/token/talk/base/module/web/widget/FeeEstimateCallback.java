/*
 * Holds a pending web-app request until gas data arrives. It then passes the stored wallet,
 * method, id, flag and params, plus the gas limit as a BigInteger and the suggested fee item, to
 * one of two static WebAppInterface handlers. The constructor used decides which handler: String
 * params give kind 0, which goes to respondAccountsWithGas, and JSONObject params give kind 1,
 * which goes to signMessageWithGas. Each call returns Unit.INSTANCE, as a Kotlin Function2 must.
 */
package io.token.talk.base.module.web.widget;

import com.alibaba.fastjson.JSONObject;

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem;
import io.token.talk.base.business.wallet.Wallet;

import java.io.Serializable;
import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeeEstimateCallback implements Function2 {
    public final int kind;
    public final WebAppInterface webAppInterface;
    /**
     * Holds a String for kind 0 and a JSONObject for kind 1; the casts in invoke hold only while
     * this pairing with kind is kept.
     */
    public final Serializable params;
    public final Wallet wallet;
    public final boolean flag;
    public final String method;
    public final Long id;

    public FeeEstimateCallback(WebAppInterface webAppInterface, JSONObject params, Wallet wallet, boolean flag, String method, Long id) {
        this.kind = 1;
        this.webAppInterface = webAppInterface;
        this.params = params;
        this.wallet = wallet;
        this.flag = flag;
        this.method = method;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object gas, Object fees) {
        switch (this.kind) {
            case 0:
                WebAppInterface.respondAccountsWithGas(this.flag, this.wallet, this.method, (String) this.params, this.id, this.webAppInterface, (BigInteger) gas, (SuggestedGasFeesItem) fees);
                return Unit.INSTANCE;
            default:
                WebAppInterface.signMessageWithGas(this.webAppInterface, (JSONObject) this.params, this.wallet, this.flag, this.method, this.id, (BigInteger) gas, (SuggestedGasFeesItem) fees);
                return Unit.INSTANCE;
        }
    }

    public FeeEstimateCallback(boolean flag, Wallet wallet, String method, String params, Long id, WebAppInterface webAppInterface) {
        this.kind = 0;
        this.flag = flag;
        this.wallet = wallet;
        this.method = method;
        this.params = params;
        this.id = id;
        this.webAppInterface = webAppInterface;
    }
}
