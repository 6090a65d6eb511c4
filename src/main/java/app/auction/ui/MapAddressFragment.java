/*
 * Shows a lot's address on an embedded Google map with a marker. The address entry comes from the
 * arguments. The MapView gets each fragment lifecycle call passed on to it and saves its state in
 * a nested bundle. When the map is ready, stored GPS coordinates place the marker; without them
 * the address text is geocoded. The camera then centers on the point found and zooms to 15.
 */
package app.auction.ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AddressCoordinates;
import com.fentazo.auctions.svc.node.AuctionLotAddressEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class MapAddressFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * Key for the AuctionLotAddressEntry parcel in the arguments.
     */
    public static final String ARG_ADDRESS = MapAddressFragment.class.getName() + ".address";

    public MapView mapView;
    public AuctionLotAddressEntry addressEntry;

    @Override
    public String getAnalyticsScreenName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_map, container, false);

        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            // The map keeps its own state in a nested bundle so its keys do not mix with the
            // fragment's.
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }

        Bundle args = getArguments();

        if (args != null) {
            addressEntry = args.getParcelable(ARG_ADDRESS);
        }

        mapView = (MapView) view.findViewById(R.id.map);
        // Create the map delegate, then ask for the map on the main thread
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the map before the fragment's super call, the reverse of the
        // order used for start and resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a nested bundle if the superclass already added one; otherwise it creates and
        // stores one before the map writes into it.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        final AddressCoordinates coordinates = addressEntry.getGpsCoordinates();
        // Formatted as "<line one>, <city>", used both as the marker title and as the geocoder
        // query.
        final String description = String.format("%1$s, %2$s", addressEntry.getAddressLineOne(), addressEntry.getCity());

        // Stays 0, 0 if geocoding finds nothing or fails, and the camera then centers there.
        double latitude = 0;
        double longitude = 0;

        if (coordinates != null) {
            latitude = coordinates.getLatitude();
            longitude = coordinates.getLongitude();
            map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(description));
        } else {
            final Geocoder geocoder = new Geocoder(getActivity());
            List<Address> gpsAddress;
            try {
                // Asks for at most one match; the loop takes the marker and camera point from each
                // result returned.
                gpsAddress = geocoder.getFromLocationName(description, 1);
                for (Address address : gpsAddress) {
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                    map.addMarker(new MarkerOptions().position(new LatLng(address.getLatitude(), address.getLongitude())).title(description));
                }
            } catch (IOException e) {
                // A geocoding I/O failure is only printed and leaves the map without a marker.
                e.printStackTrace();
            }
        }

        LatLng location = new LatLng(latitude, longitude);
        // Two camera moves: the first centers on the point, the second sets zoom 15 and keeps that
        // center.
        map.moveCamera(CameraUpdateFactory.newLatLng(location));
        map.moveCamera(CameraUpdateFactory.zoomTo(15f));
    }
}
