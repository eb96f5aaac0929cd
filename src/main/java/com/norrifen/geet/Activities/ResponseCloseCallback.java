package com.norrifen.geet.Activities;

class ResponseCloseCallback implements g.d_2<d.T> {
    final HomeScreen screen;

    ResponseCloseCallback(HomeScreen screen)
    {
        this.screen = screen;
    }
    @Override
    public void a(g.b_2<d.T> call, g.u<d.T> response) {
        d.T responseBody = response.a();
        responseBody.close();

    }

    @Override
    public void a(g.b_2<d.T> call, Throwable t) {
        // failures are ignored
    }
}
