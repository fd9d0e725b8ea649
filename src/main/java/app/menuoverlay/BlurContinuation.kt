package app.menuoverlay
