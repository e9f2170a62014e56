/*
 * Waits for a gas value and a suggested fee item, then starts one of three signing or transfer
 * paths on WebAppInterface with the wallet, method and request id captured at construction. Each
 * constructor sets a fixed kind and stores a different params type, which invoke casts back: kind
 * 0 stores a JSONObject for signRawMessageWithGas, kind 1 an EthereumTransfer for transferWithGas,
 * and kind 2 a String for startSolanaSigningWithGas.
 */
package io.token.talk.base.module.web.widget;

import com.alibaba.fastjson.JSONObject;

import io.token.talk.base.business.network.entity.wallet.EthereumTransfer;
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem;
import io.token.talk.base.business.wallet.Wallet;

import java.io.Serializable;
import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransferCallback implements Function2 {
    public final int kind;
    public final Wallet wallet;
    public final WebAppInterface webAppInterface;
    /**
     * Typed as Serializable so one field can hold any of the three params types; a value whose
     * type does not match kind makes the cast in invoke throw ClassCastException.
     */
    public final Serializable params;
    public final String method;
    public final Long id;

    public TransferCallback(Wallet wallet, WebAppInterface webAppInterface, JSONObject params, String method, Long id) {
        this.kind = 0;
        this.wallet = wallet;
        this.webAppInterface = webAppInterface;
        this.params = params;
        this.method = method;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object gas, Object fees) {
        switch (this.kind) {
            case 0:
                WebAppInterface.signRawMessageWithGas(this.wallet, this.webAppInterface, (JSONObject) this.params, this.method, this.id, (BigInteger) gas, (SuggestedGasFeesItem) fees);
                return Unit.INSTANCE;
            case 1:
                WebAppInterface.transferWithGas(this.wallet, (EthereumTransfer) this.params, (BigInteger) gas, this.id, (SuggestedGasFeesItem) fees, this.webAppInterface, this.method);
                return Unit.INSTANCE;
            default:
                WebAppInterface.startSolanaSigningWithGas(this.webAppInterface, this.wallet, this.method, (String) this.params, this.id, (BigInteger) gas, (SuggestedGasFeesItem) fees);
                return Unit.INSTANCE;
        }
    }

    /**
     * This is the only constructor that takes an EthereumTransfer, so it is the only way to reach
     * transferWithGas.
     */
    public TransferCallback(WebAppInterface webAppInterface, Wallet wallet, EthereumTransfer transfer, Long id, String method) {
        this.kind = 1;
        this.webAppInterface = webAppInterface;
        this.wallet = wallet;
        this.params = transfer;
        this.id = id;
        this.method = method;
    }

    public TransferCallback(Wallet wallet, String method, WebAppInterface webAppInterface, String params, Long id) {
        this.kind = 2;
        this.webAppInterface = webAppInterface;
        this.wallet = wallet;
        this.method = method;
        this.params = params;
        this.id = id;
    }
}
