/*
 * Shows one list of MediaItems as a two-column grid whose root view is the RecyclerView itself, so
 * AppRun.listed and the tests can cast getView() directly. The type argument picks the image or
 * video list. getItems, canSave and save are the hooks a subclass overrides to show another list
 * and enable the save button; here the button is hidden and save does nothing.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerix.whatsappdownloader.MyApplication;
import com.telrerix.whatsappdownloader.R;

import java.util.ArrayList;

import models.MediaItem;
import utils.ScanHelper;

/** Grid of the saved files of the type in the "is_type" argument ("image" or "video"). */
public class MediaListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        list.setAdapter(new MediaAdapter(getItems()));
        return list;
    }

    public boolean isVideo() {
        // requireArguments throws if the fragment has no arguments; any value other than "video",
        // including a missing key, gives the image list.
        return "video".equals(requireArguments().getString("is_type"));
    }

    public ArrayList<MediaItem> getItems() {
        // Returns the shared static list itself. The adapter keeps that object, so if the field is
        // later replaced by a new list, the grid still shows the old one.
        return isVideo() ? MyApplication.videoItems : MyApplication.imageItems;
    }

    /** The saved files have no save action; the status list has. */
    public boolean canSave() {
        return false;
    }

    public void save(MediaItem item) {
    }

    public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        private final ArrayList<MediaItem> items;

        public MediaAdapter(ArrayList<MediaItem> items) {
            this.items = items;
        }

        public class Holder extends RecyclerView.ViewHolder {
            final ImageView preview;
            final TextView fileName;
            final Button saveButton;

            Holder(View view) {
                super(view);
                preview = view.findViewById(R.id.preview);
                fileName = view.findViewById(R.id.file_name);
                saveButton = view.findViewById(R.id.save_button);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MediaItem item = items.get(position);
            // The type must be non-null here. Videos use their stored thumbnail, while images are
            // decoded by ScanHelper.preview and cached by path. That method doubles the sample
            // size while the halved size still reaches 256 px: a 1024 px wide image gives
            // inSampleSize 4 and a 256 px preview.
            holder.preview.setImageBitmap(item.getType().equals("video") ? item.getThumbnail() : ScanHelper.preview(item.getFilePath()));
            holder.fileName.setText(item.getFileName());
            // canSave is a virtual call, so the subclass's override decides per cell.
            holder.saveButton.setVisibility(canSave() ? View.VISIBLE : View.GONE);
            holder.saveButton.setOnClickListener(v -> save(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
