package app.auction.ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AddressCoordinates;
import com.fentazo.auctions.svc.node.AuctionLotAddressEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.io.IOException;
import java.util.List;

/**
 * Shows a lot address on a map. ARG_ADDRESS must be supplied, because onMapReady reads
 * addressEntry without a null check.
 */
public class MapAddressFragment extends BaseFragment implements OnMapReadyCallback {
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
        // The MapView keeps its own state in a bundle nested under "MapViewBundleKey".
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }

        Bundle args = getArguments();

        if (args != null) {
            addressEntry = args.getParcelable(ARG_ADDRESS);
        }

        mapView = (MapView) view.findViewById(R.id.map);
        // Create the map delegate with a relaxed thread policy, then restore the previous one
        final StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            mapView.a.onCreate(mapViewBundle);
            // A null delegate means Google Play services are unavailable, and the message is shown
            // inside the map view.
            if (mapView.a.getDelegate() == null) {
                DeferredLifecycleHelper.showGooglePlayUnavailableMessage(mapView);
            }
        } finally {
            // Runs even if map creation throws, so the relaxed policy never outlives this block.
            StrictMode.setThreadPolicy(threadPolicy);
        }

        // Throws unless this runs on the main thread.
        Preconditions.checkMainThread("getMapAsync() must be called on the main thread");
        mapView.a.getMapAsync(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.a.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.a.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.a.onStop();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the map before super. Start, resume, stop and low-memory reach
        // it after super.
        mapView.a.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.a.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.a.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // An existing nested bundle is reused, so only one exists under the key.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }

        mapView.a.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        final AddressCoordinates coordinates = addressEntry.getGpsCoordinates();
        // For example, "12 Main St, Springfield". This text is also the marker title and the
        // geocoder query.
        final String description = String.format("%1$s, %2$s", addressEntry.getAddressLineOne(), addressEntry.getCity());

        // These stay 0,0 when there are no coordinates and geocoding finds nothing or throws. The
        // camera then targets 0,0 and no marker is added.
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
                // At most one result is requested. An IOException is logged and the fallback
                // location is used.
                gpsAddress = geocoder.getFromLocationName(description, 1);
                for (Address address : gpsAddress) {
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                    map.addMarker(new MarkerOptions().position(new LatLng(address.getLatitude(), address.getLongitude())).title(description));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // bounds is built from this location and zoom from 15f, and they are applied in that
        // order.
        LatLng location = new LatLng(latitude, longitude);
        c.l.b.b.g.b_2 bounds;
        try {
            bounds = Preconditions.checkNotNull(Preconditions.checkNotNull(c.l.b.b.f.g.k.a_2.a,
                    "CameraUpdateFactory is not initialized").Y(location));
        } catch (RemoteException e) {
            // A RemoteException from the map service is rethrown unchecked as
            // RuntimeRemoteException. The same applies to the steps below.
            throw new RuntimeRemoteException(e);
        }

        c.l.b.b.g.b_2 zoom;
        try {
            zoom = Preconditions.checkNotNull(Preconditions.checkNotNull(c.l.b.b.f.g.k.a_2.a,
                    "CameraUpdateFactory is not initialized").I1(15f));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        try {
            map.a.b0(bounds);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        try {
            map.a.B1(zoom);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
