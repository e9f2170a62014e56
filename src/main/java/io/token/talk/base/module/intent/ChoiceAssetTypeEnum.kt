package io.token.talk.base.module.intent

import java.io.Serializable

/**
 * Token Selection Page Type
 */
enum class ChoiceAssetTypeEnum : Serializable {

    /**
     * Token Balance Page
     */
    ASSET,

    /**
     * Token Transfer
     */
    ASSET_TRANSFER,

    /**
     * Token Selection
     */
    ASSET_CHOICE,

    /**
     * Fund Account - Token Recharge Selection
     */
    FUND_RECHARGE_ASSET_CHOICE,

    /**
     * Fund Account - Token Withdrawal Selection
     */
    FUND_WITHDRAWAL_ASSET_CHOICE,

    /**
     * Fund Account - Token Red Packet Selection
     */
    FUND_PACKET_ASSET_CHOICE;

}
