/*
 * Shows the device's images in a grid and reports each choice to the host activity, which must
 * implement SelectionListener. onViewCreated reads the arguments, loads image paths from the media
 * store and sets up the grid, where an optional camera cell shifts every image one position on. A
 * tap either toggles the image in the selected list or hands it over at once, and camera and crop
 * results come back through onActivityResult to the same listener. The adapter frames and dims the
 * images found in the selected list.
 */
package com.tornenia.android.common.third.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.tornenia.android.R;
import com.tornenia.android.common.third.multi_image_selector.utils.TempFileFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the device's images (newest first), with a camera cell first when "show_camera" is
 * set. Mode 1 ("select_count_mode") selects up to "max_select_count" images (one replaces the
 * other when the limit is 1); other modes return the tapped image at once.
 */
public class MultiImageSelectorFragment extends Fragment implements SelectorFragment {
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_CROP = 101;
    /**
     * Decode size of each thumbnail in pixels, and the cell height used before the grid has a
     * width.
     */
    private static final int THUMB_SIZE = 200;

    private final List<String> images = new ArrayList<>();
    /**
     * Replaced by a copy of "default_list" when given, so the argument's own list is never changed
     * here.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private File cameraFile;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mis_fragment_multi_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must not be null; the defaults below cover only missing keys, e.g. no
        // "max_select_count" gives 9.
        Bundle args = getArguments();
        maxCount = args.getInt("max_select_count", 9);
        mode = args.getInt("select_count_mode", 1);
        showCamera = args.getBoolean("show_camera", true);
        if (args.getStringArrayList("default_list") != null) {
            selected = new ArrayList<>(args.getStringArrayList("default_list"));
        }
        loadImages();
        GridView grid = (GridView) view.findViewById(R.id.mis_grid);
        adapter = new ImageGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    // With the camera cell first, grid position n shows image n-1, e.g. position 3
                    // is images.get(2).
                    onImageClick(images.get(showCamera ? position - 1 : position));
                }
            }
        });
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Paths whose file is gone from storage are skipped, so the grid holds no broken
                // cells.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
    }

    private SelectionListener listener() {
        // Throws ClassCastException if the host activity does not implement SelectionListener.
        return (SelectionListener) getActivity();
    }

    private void onImageClick(String path) {
        if (mode != 1) {
            listener().onImageChosen(path);
            return;
        }
        // With maxCount 9: tapping a selected path removes it; with 3 selected a new path is
        // added; with 9 selected a toast shows and the grid is not refreshed. With maxCount 1 a
        // second image replaces the first.
        if (selected.contains(path)) {
            selected.remove(path);
            listener().onImageDeselected(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
            listener().onImageSelected(path);
        } else if (maxCount == 1) {
            selected.clear();
            selected.add(path);
            listener().onImageReplaced(path);
        } else {
            Toast.makeText(getActivity(), R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can answer, a toast shows instead of starting an activity that cannot
        // be resolved.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            cameraFile = TempFileFactory.createTempFile(getActivity());
        } catch (IOException e) {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera writes the picture into cameraFile, which is kept in a field because the
        // result only arrives later in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                listener().onCameraCaptured(cameraFile);
            } else if (cameraFile != null) {
                cameraFile.delete();
            }
        } else if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The crop screen returns the cropped file's path in "crop_result".
            listener().onAvatarCaptured(new File(data.getStringExtra("crop_result")));
        }
    }

    /** The chosen image is cropped square; the cropped file becomes the avatar, which the activity uploads. */
    @Override
    public void processSelectedImage(String path) {
        // Started from the fragment so the result comes back to this fragment's onActivityResult
        // under REQUEST_CROP; every crop names the same cache file as its output.
        startActivityForResult(new Intent(getActivity(), EditActivity.class).putExtra("imagePath", path)
                .putExtra("imageSavePath", new File(getActivity().getCacheDir(), "avatar_crop.png").getAbsolutePath())
                .putExtra("fixed_aspect_ratio", true), REQUEST_CROP);
    }

    private final class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types keep recycled views apart, so the convertView casts below always see
            // a TextView for the camera cell and an ImageView otherwise.
            return showCamera && position == 0 ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a third of the grid's width tall, e.g. 1080 px gives 360 px; before the
            // grid is measured its width is 0 and 200 px is used.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : THUMB_SIZE;
            if (getItemViewType(position) == 1) {
                TextView camera = convertView == null ? new TextView(getActivity()) : (TextView) convertView;
                camera.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setText(R.string.mis_tip_take_photo);
                return camera;
            }
            ImageView image = convertView == null ? new ImageView(getActivity()) : (ImageView) convertView;
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = images.get(showCamera ? position - 1 : position);
            boolean isSelected = selected.contains(path);
            // a selected image is framed in green and dimmed
            image.setPadding(isSelected ? 6 : 0, isSelected ? 6 : 0, isSelected ? 6 : 0, isSelected ? 6 : 0);
            image.setBackgroundColor(isSelected ? Color.GREEN : Color.TRANSPARENT);
            image.setAlpha(isSelected ? 0.6f : 1f);
            // Picasso decodes each photo at 200 x 200, cropped from the centre, whatever the
            // photo's own size.
            Picasso.with(getActivity()).load(new File(path)).resize(THUMB_SIZE, THUMB_SIZE).centerCrop().into(image);
            return image;
        }
    }
}
