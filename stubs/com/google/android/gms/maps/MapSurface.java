// Part of the Google Maps SDK stand-in (see the README): the view of SupportMapFragment. It
// draws the stand-in GoogleMap plainly (a background for the map type, polygons,
// circles, polylines, markers and the open info window, no tiles) and turns touches into the map's
// listener calls: a tap on a marker, a clickable polyline or the map, a long press on the map, a
// long press and drag on a draggable marker, and a drag that pans the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the map and turns touches into the map's calls: a tap goes to the top-most visible
 * marker under it, else the top-most clickable polyline within reach, else the map, and a long
 * press starts a drag of a draggable marker or reports a map long press. The dragged marker and
 * the panning flag persist across touch events and are cleared on ACTION_UP or ACTION_CANCEL.
 */
final class MapSurface extends FrameLayout {
    private final GoogleMap map;
    private final GestureDetector gestures;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Drawable> drawables = new SparseArray<>();
    private final float dp;
    private boolean panning;
    private Marker dragged;

    MapSurface(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.dp = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClickable(true);
        // Only single taps, long presses and one-finger scrolls are handled here, unlike the SDK's
        // map, which also zooms on pinch and double tap and rotates and tilts on gestures.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Marker marker = markerAt(e.getX(), e.getY());
                if (marker != null && marker.isDraggable()) {
                    dragged = marker;
                    map.markerDragged(marker, pointAt(e.getX(), e.getY()), 0);
                } else {
                    map.mapLongPressed(pointAt(e.getX(), e.getY()));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (dragged != null) return true;
                map.dragBy(dx, dy, !panning);
                panning = true;
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.attach(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragged != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            map.markerDragged(dragged, pointAt(event.getX(), event.getY()), 1);
            return true;
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragged != null) {
                map.markerDragged(dragged, pointAt(event.getX(), event.getY()), 2);
                dragged = null;
            }
            if (panning) {
                panning = false;
                map.dragEnded();
            }
        }
        return true;
    }

    private LatLng pointAt(float x, float y) {
        return map.getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y)));
    }

    private void tap(float x, float y) {
        Marker marker = markerAt(x, y);
        if (marker != null) {
            map.markerTapped(marker);
            return;
        }
        Projection projection = map.getProjection();
        List<Polyline> lines = new ArrayList<>(map.polylines());
        for (int i = lines.size() - 1; i >= 0; i--) {
            Polyline line = lines.get(i);
            if (line.isClickable() && nearLine(projection, line.getPoints(), x, y,
                    line.getWidth() / 2f + 12 * dp)) {
                map.polylineTapped(line);
                return;
            }
        }
        map.mapTapped(pointAt(x, y));
    }

    private static boolean nearLine(Projection projection, List<LatLng> points, float x, float y,
            float reach) {
        for (int i = 1; i < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i - 1));
            Point b = projection.toScreenLocation(points.get(i));
            double vx = b.x - a.x, vy = b.y - a.y;
            double len = vx * vx + vy * vy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * vx + (y - a.y) * vy) / len));
            double px = a.x + t * vx - x, py = a.y + t * vy - y;
            if (px * px + py * py <= reach * reach) return true;
        }
        return false;
    }

    /** The top-most visible marker whose icon covers (x, y). */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        Marker hit = null;
        for (Marker marker : map.markers()) {
            if (!marker.isVisible()) continue;
            RectF box = iconBox(projection, marker);
            box.inset(-4 * dp, -4 * dp);
            if (box.contains(x, y) && (hit == null || marker.getZIndex() >= hit.getZIndex())) hit = marker;
        }
        return hit;
    }

    private RectF iconBox(Projection projection, Marker marker) {
        Point at = projection.toScreenLocation(marker.getPosition());
        float w = 24 * dp, h = 24 * dp;
        BitmapDescriptor icon = marker.getIcon();
        if (icon != null && icon.getBitmap() != null) {
            w = icon.getBitmap().getWidth();
            h = icon.getBitmap().getHeight();
        } else if (icon != null && drawable(icon.getResourceId()) != null) {
            Drawable d = drawable(icon.getResourceId());
            if (d.getIntrinsicWidth() > 0) w = d.getIntrinsicWidth();
            if (d.getIntrinsicHeight() > 0) h = d.getIntrinsicHeight();
        }
        float left = at.x - marker.getAnchorU() * w;
        float top = at.y - marker.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    private Drawable drawable(int id) {
        if (id == 0) return null;
        Drawable d = drawables.get(id);
        if (d == null) {
            try {
                d = getContext().getDrawable(id);
            } catch (RuntimeException e) {
                d = null;
            }
            drawables.put(id, d);
        }
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each map type is a flat colour with no tiles, roads or labels, unlike the SDK, which
        // draws map tiles.
        switch (map.getMapType()) {
            case GoogleMap.MAP_TYPE_NONE: canvas.drawColor(Color.WHITE); break;
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID: canvas.drawColor(0xff35503a); break;
            case GoogleMap.MAP_TYPE_TERRAIN: canvas.drawColor(0xffdfe6c8); break;
            default: canvas.drawColor(0xffece8df); break;
        }
        Projection projection = map.getProjection();
        // Shapes are drawn in a fixed order (polygons, then circles, then polylines) with their
        // z-index ignored, whereas the SDK layers them by z-index.
        for (Polygon polygon : map.polygons()) {
            Path path = path(projection, polygon.getPoints());
            path.close();
            fill(canvas, path, polygon.getFillColor());
            stroke(canvas, path, polygon.getStrokeColor(), polygon.getStrokeWidth());
        }
        for (Circle circle : map.circles()) {
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = (float) (circle.getRadius() / projection.metresPerPixel(circle.getCenter().latitude));
            Path path = new Path();
            path.addCircle(c.x, c.y, r, Path.Direction.CW);
            fill(canvas, path, circle.getFillColor());
            stroke(canvas, path, circle.getStrokeColor(), circle.getStrokeWidth());
        }
        for (Polyline line : map.polylines()) {
            stroke(canvas, path(projection, line.getPoints()), line.getColor(), line.getWidth());
        }
        List<Marker> markers = new ArrayList<>(map.markers());
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker marker : markers) {
            if (marker.isVisible()) drawMarker(canvas, projection, marker);
        }
        for (Marker marker : markers) {
            if (marker.isVisible() && marker.isInfoWindowShown()) drawInfoWindow(canvas, projection, marker);
        }
    }

    private static Path path(Projection projection, List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        return path;
    }

    private void fill(Canvas canvas, Path path, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    private void stroke(Canvas canvas, Path path, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
        RectF box = iconBox(projection, marker);
        BitmapDescriptor icon = marker.getIcon();
        if (icon != null && icon.getBitmap() != null) {
            Bitmap bitmap = icon.getBitmap();
            canvas.drawBitmap(bitmap, null, box, null);
        } else if (icon != null && drawable(icon.getResourceId()) != null) {
            Drawable d = drawable(icon.getResourceId());
            Rect bounds = new Rect();
            box.round(bounds);
            d.setBounds(bounds);
            d.draw(canvas);
        } else {
            // A marker without a usable icon is drawn as a red disc filling the 24 dp default box,
            // not as the SDK's default pin.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffd93025);
            canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2f, paint);
        }
    }

    private void drawInfoWindow(Canvas canvas, Projection projection, Marker marker) {
        RectF icon = iconBox(projection, marker);
        String title = marker.getTitle() != null ? marker.getTitle() : "";
        String snippet = marker.getSnippet() != null ? marker.getSnippet() : "";
        paint.setTextSize(14 * dp);
        float width = Math.max(paint.measureText(title), paint.measureText(snippet)) + 16 * dp;
        float height = (snippet.isEmpty() ? 1 : 2) * 18 * dp + 12 * dp;
        RectF box = new RectF(icon.centerX() - width / 2f, icon.top - height - 4 * dp,
                icon.centerX() + width / 2f, icon.top - 4 * dp);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, 4 * dp, 4 * dp, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(title, box.left + 8 * dp, box.top + 20 * dp, paint);
        if (!snippet.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(snippet, box.left + 8 * dp, box.top + 38 * dp, paint);
        }
    }
}
