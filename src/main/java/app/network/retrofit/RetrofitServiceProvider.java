/*
 * Supplies networking objects from one OptimizedRetrofitFactory. Mode 0 returns the factory's
 * OkHttp client and every other mode returns its Retrofit instance. Both are got through the
 * factory's static accessors each time invoke runs.
 */
package app.network.retrofit;

import io.token.talk.base.business.network.http.OptimizedRetrofitFactory;

import kotlin.jvm.functions.Function0;

public final class RetrofitServiceProvider implements Function0 {
    public final int mode;
    public final OptimizedRetrofitFactory factory;

    public RetrofitServiceProvider(OptimizedRetrofitFactory optimizedRetrofitFactory, int i) {
        this.mode = i;
        this.factory = optimizedRetrofitFactory;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return OptimizedRetrofitFactory.okHttpClientFor(this.factory);
            default:
                return OptimizedRetrofitFactory.retrofitFor(this.factory);
        }
    }
}
