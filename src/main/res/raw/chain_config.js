(function () {
    trustwallet.ethereum.setConfig({ ethereum: { address: "%1$s", rpcUrl: "%2$s", chainId: %3$s } });
    trustwallet.ethereum.emit("chainChanged", trustwallet.ethereum.chainId);
})();
