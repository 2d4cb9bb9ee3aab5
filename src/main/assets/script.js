// Page helper for post content; image taps are wired by NewsWebViewClient's injected script.
document.addEventListener('DOMContentLoaded', function () {
    var images = document.getElementsByTagName('img');
    for (var i = 0; i < images.length; i++) {
        images[i].removeAttribute('width');
        images[i].removeAttribute('height');
    }
});
