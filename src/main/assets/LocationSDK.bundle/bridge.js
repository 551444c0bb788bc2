// Stand-in for the Cordova script of the indoor map vendor's page bundle (LocationSDK.bundle), which is not
// available: cordova.exec(ok, fail, service, action, args) over the native bridge the app's Cordova gives a page
// (_cordovaNative, its secret from the "gap_init:" prompt), replies read as Cordova packs them and polled
// (bridge mode 0); a "deviceready" event once the bridge is up.
(function () {
    var secret = -1, seq = 0, callbacks = {};

    function payload(p) {
        switch (p.charAt(0)) {
            case 's': return p.slice(1);
            case 'n': return +p.slice(1);
            case 't': return true;
            case 'f': return false;
            case 'N': return null;
            default: return JSON.parse(p);
        }
    }

    // "<length> <message>" one after another; a message is "J<script>" or
    // "<S|F><keepCallback 0|1><status> <callbackId> <payload>"; a trailing "*" means more are waiting.
    function processMessages(text) {
        var more = false;
        while (text) {
            if (text === '*') {
                more = true;
                break;
            }
            var space = text.indexOf(' '), length = +text.slice(0, space);
            var msg = text.substr(space + 1, length);
            text = text.slice(space + 1 + length);
            if (msg.charAt(0) === 'J') {
                (0, eval)(msg.slice(1));
                continue;
            }
            var first = msg.indexOf(' '), second = msg.indexOf(' ', first + 1);
            var id = msg.slice(first + 1, second), cb = callbacks[id];
            if (!cb) {
                continue;
            }
            if (msg.charAt(1) !== '1') {
                delete callbacks[id];
            }
            (msg.charAt(0) === 'S' ? cb.ok : cb.fail)(payload(msg.slice(second + 1)));
        }
        if (more) {
            poll();
        }
    }

    function poll() {
        processMessages(window._cordovaNative.retrieveJsMessages(secret, false));
    }

    window.cordova = {
        exec: function (ok, fail, service, action, args) {
            fail = fail || function () {};
            if (!window._cordovaNative) {
                fail('no native bridge');
                return;
            }
            var id = service + (++seq);
            callbacks[id] = {ok: ok || function () {}, fail: fail};
            var reply = window._cordovaNative.exec(secret, service, action, id, JSON.stringify(args || []));
            if (reply && reply.charAt(0) === '@') {
                delete callbacks[id];
                fail(reply.slice(1));
                return;
            }
            processMessages(reply);
        }
    };

    /** The page address's parameters, from the query and from the fragment. */
    window.cordova.params = function () {
        var params = {};
        (location.search.slice(1) + '&' + location.hash.slice(1)).split('&').forEach(function (kv) {
            var i = kv.indexOf('=');
            if (i > 0) {
                params[kv.slice(0, i)] = decodeURIComponent(kv.slice(i + 1));
            }
        });
        return params;
    };

    function ready() {
        if (window._cordovaNative) {
            secret = +prompt('', 'gap_init:0');
            setInterval(poll, 100);
        }
        document.dispatchEvent(new Event('deviceready'));
    }

    if (document.readyState === 'loading') {
        document.addEventListener('DOMContentLoaded', ready);
    } else {
        ready();
    }
})();
