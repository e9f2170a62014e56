// dApp provider injected by Web3View: window.trustwallet.Provider (EVM) and .SolanaProvider.
// Wallet requests go to the app as trustwallet.postMessage({id, name, object, network}); the app
// answers with trustwallet[network].sendResponse(id, result) or .sendError(id, message).
// Read-only EVM calls go straight to the configured rpcUrl.
(function () {
  var nextId = 1;

  function hex(bytes) {
    return "0x" + Array.prototype.map.call(bytes, function (b) { return ("0" + b.toString(16)).slice(-2); }).join("");
  }

  function utf8Hex(text) {
    return hex(new TextEncoder().encode(text));
  }

  function Base(network) {
    this.network = network;
    this.callbacks = {};
    this.listeners = {};
  }
  Base.prototype.on = function (event, fn) {
    (this.listeners[event] = this.listeners[event] || []).push(fn);
    return this;
  };
  Base.prototype.emit = function (event, value) {
    (this.listeners[event] || []).forEach(function (fn) { fn(value); });
  };
  Base.prototype.post = function (name, object) {
    var self = this, id = nextId++;
    return new Promise(function (resolve, reject) {
      self.callbacks[id] = { resolve: resolve, reject: reject };
      window.trustwallet.postMessage({ id: id, name: name, object: object || {}, network: self.network });
    });
  };
  Base.prototype.sendResponse = function (id, result) {
    var cb = this.callbacks[id];
    delete this.callbacks[id];
    if (cb) cb.resolve(result);
  };
  Base.prototype.sendError = function (id, message) {
    var cb = this.callbacks[id];
    delete this.callbacks[id];
    if (cb) cb.reject({ code: 4001, message: message });
  };

  function Provider(config) {
    Base.call(this, "ethereum");
    this.isMetaMask = true;
    this.setConfig(config);
  }
  Provider.prototype = Object.create(Base.prototype);
  Provider.prototype.setConfig = function (config) {
    this.address = (config.ethereum.address || "").toLowerCase();
    this.chainId = "0x" + Number(config.ethereum.chainId).toString(16);
    this.rpcUrl = config.ethereum.rpcUrl;
  };
  Provider.prototype.setAddress = function (address) {
    this.address = (address || "").toLowerCase();
    this.emit("accountsChanged", [this.address]);
  };
  Provider.prototype.enable = function () {
    return this.request({ method: "eth_requestAccounts" });
  };
  Provider.prototype.request = function (args) {
    var self = this, p = args.params || [];
    switch (args.method) {
      case "eth_accounts":
        return Promise.resolve(this.address ? [this.address] : []);
      case "eth_chainId":
        return Promise.resolve(this.chainId);
      case "net_version":
        return Promise.resolve(String(parseInt(this.chainId, 16)));
      case "eth_requestAccounts":
        return this.post("eth_requestAccounts").then(function (accounts) {
          self.address = accounts[0];
          return accounts;
        });
      case "wallet_requestPermissions":
        return this.post("requestPermissions", p);
      case "personal_sign":
        return this.post("signPersonalMessage", { data: p[0] });
      case "eth_sign":
        return this.post("signMessage", { data: p[1] });
      case "eth_signTypedData_v3":
      case "eth_signTypedData_v4":
        var raw = typeof p[1] === "string" ? p[1] : JSON.stringify(p[1]);
        return this.post("signTypedMessage", { raw: raw, data: utf8Hex(raw), version: "V4" });
      case "eth_sendTransaction":
        return this.post("signTransaction", Object.assign({ data: "0x" }, p[0]));
      case "wallet_switchEthereumChain":
        return this.post("switchEthereumChain", { chainId: p[0].chainId });
      default:
        return fetch(this.rpcUrl, {
          method: "POST",
          headers: { "Content-Type": "application/json" },
          body: JSON.stringify({ jsonrpc: "2.0", id: nextId++, method: args.method, params: p })
        }).then(function (r) { return r.json(); }).then(function (json) {
          if (json.error) throw json.error;
          return json.result;
        });
    }
  };
  Provider.prototype.sendAsync = function (payload, callback) {
    this.request(payload).then(function (result) {
      callback(null, { jsonrpc: "2.0", id: payload.id, result: result });
    }, function (error) { callback(error); });
  };

  function SolanaProvider(config) {
    Base.call(this, "solana");
    this.publicKey = null;
  }
  SolanaProvider.prototype = Object.create(Base.prototype);
  SolanaProvider.prototype.setAddress = function (address) {
    this.publicKey = { toString: function () { return address; }, toBase58: function () { return address; } };
    this.emit("connect", this.publicKey);
  };
  SolanaProvider.prototype.connect = function () {
    var self = this;
    return this.post("requestAccounts").then(function () { return { publicKey: self.publicKey }; });
  };
  SolanaProvider.prototype.signMessage = function (message) {
    return this.post("signMessage", { data: hex(message) }).then(function (signature) {
      return { signature: signature };
    });
  };
  SolanaProvider.prototype.signRawTransaction = function (base64) {
    return this.post("signRawTransaction", { raw: base64 });
  };
  SolanaProvider.prototype.signTransaction = function (transaction) {
    var bytes = transaction.serializeMessage();
    return this.signRawTransaction(btoa(String.fromCharCode.apply(null, bytes)));
  };

  window.trustwallet = { Provider: Provider, SolanaProvider: SolanaProvider };
})();
